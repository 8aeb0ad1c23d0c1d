// Stand-in for the AgentWeb library (not served here), over Android's WebView, with the members the
// in-app web page (WebViewActivity) uses: a handle to the page's WebView, which loads a URL.
package web;

import android.webkit.WebView;
import java.util.Map;

public class WebViewHandle {
  public WebView webView;

  public void loadUrl(String url, Map<String, String> headers) {
    if (webView != null) webView.loadUrl(url, headers);
  }
}
