// Stand-in for the AgentWeb library (not served here), over Android's WebView, with the members the
// in-app web page (WebViewActivity) uses: redraws the progress line as it animates.
package anim;

public class IndicatorUpdateListener {
  public final int kind;
  public final web.ProgressIndicatorView indicator;

  public IndicatorUpdateListener(int kind, web.ProgressIndicatorView indicator) {
    this.kind = kind;
    this.indicator = indicator;
  }
}
