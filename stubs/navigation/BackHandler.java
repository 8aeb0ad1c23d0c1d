// Stand-in for the AgentWeb library (not served here), over Android's WebView, with the members the
// in-app web page (WebViewActivity) uses: what the back key acts on: a full-screen video, then
// the page history.
package navigation;

public class BackHandler {
  public final int mode;
  public Object webView;
  public Object videoHandler;

  public BackHandler(int mode) {
    this.mode = mode;
  }
}
