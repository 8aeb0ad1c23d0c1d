// Stand-in for the AgentWeb library (not served here), over Android's WebView, with the members the
// in-app web page (WebViewActivity) uses: the page's WebView.
package web;

import android.content.Context;
import android.webkit.WebView;

public class AppWebView extends WebView {
  public AppWebView(Context context) {
    super(context);
  }
}
