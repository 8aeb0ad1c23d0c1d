// Stand-in for the AgentWeb library (not served here), over Android's WebView, with the members the
// in-app web page (WebViewActivity) uses: what drives the progress line.
package indicator;

public class IndicatorController {
  public Object indicatorView;
}
