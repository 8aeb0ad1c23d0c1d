// Stand-in for the AgentWeb library (not served here), over Android's WebView, with the members the
// in-app web page (WebViewActivity) uses: readies the page's WebView: scripts and storage on,
// links open in the page, the progress line follows loading, the error view shows on a failed load,
// and the page's script objects are added.
package web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.util.Map;

public class WebReadyStep {
  public boolean isReady;
  public WebAgent agent;

  public void prepare() {
    if (agent == null || agent.webCreator == null || agent.webCreator.webView == null) return;
    WebView webView = agent.webCreator.webView;
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    ProgressIndicatorView indicator = agent.webCreator.indicator;
    WebContainerLayout layout = agent.webCreator.webParentLayout instanceof WebContainerLayout
        ? (WebContainerLayout) agent.webCreator.webParentLayout : null;
    if (agent.webClientEnabled) {
      webView.setWebViewClient(new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
          if (layout != null && layout.errorController != null) layout.errorController.hideError();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
          if (request.isForMainFrame() && layout != null && layout.errorController != null) {
            layout.errorController.showError(com.cytatro.eysfz.R.id.mainframe_error_viewsub_id);
          }
        }
      });
    }
    if (agent.chromeClientEnabled) {
      webView.setWebChromeClient(new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
          if (indicator == null) return;
          indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
          indicator.setProgress(newProgress);
        }
      });
    }
    if (agent.javaObjects != null) {
      for (Map.Entry<String, Object> entry : agent.javaObjects.entrySet()) {
        webView.addJavascriptInterface(entry.getValue(), entry.getKey());
      }
    }
    isReady = true;
  }
}
