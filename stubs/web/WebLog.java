// Stand-in for the AgentWeb library (not served here), over Android's WebView, with the members the
// in-app web page (WebViewActivity) uses: the log tag of the web page.
package web;

public final class WebLog {
  public static final String TAG = "AgentWeb";

  private WebLog() {}
}
