// Stand-in for the AgentWeb library (not served here), over Android's WebView, with the members the
// in-app web page (WebViewActivity) uses: the layout that holds the WebView, the error view
// and the progress line.
package web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class WebContainerLayout extends FrameLayout {
  public ErrorViewController errorController;
  public int reloadViewId;
  public View customErrorView;
  public int errorLayoutRes;
  public WebView webView;

  public WebContainerLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle < 0 ? 0 : defStyle);
  }

  /** The view shown when a page fails to load; null keeps the error layout. */
  public void setErrorView(View view) {
    customErrorView = view;
  }
}
