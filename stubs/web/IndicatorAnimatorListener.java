// Stand-in for the AgentWeb library (not served here), over Android's WebView, with the members the
// in-app web page (WebViewActivity) uses: follows the progress line's animation.
package web;

public class IndicatorAnimatorListener {
  public final int kind;
  public final ProgressIndicatorView indicator;

  public IndicatorAnimatorListener(int kind, ProgressIndicatorView indicator) {
    this.kind = kind;
    this.indicator = indicator;
  }
}
