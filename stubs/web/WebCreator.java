// Stand-in for the AgentWeb library (not served here), over Android's WebView, with the members the
// in-app web page (WebViewActivity) uses: how the page's views were made: the parent layout,
// the WebView and the progress line.
package web;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

public class WebCreator {
  public ViewGroup webParentLayout;
  public int webViewType;
  public Activity activity;
  public ViewGroup container;
  public boolean showIndicator;
  public WebView webView;
  public ProgressIndicatorView indicator;
}
