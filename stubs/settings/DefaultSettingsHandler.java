// Stand-in for the AgentWeb library (not served here), over Android's WebView, with the members the
// in-app web page (WebViewActivity) uses: the default settings of a page's WebView.
package settings;

public class DefaultSettingsHandler {
  public final int mode;

  public DefaultSettingsHandler(int mode) {
    this.mode = mode;
  }
}
