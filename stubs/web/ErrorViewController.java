// Stand-in for the AgentWeb library (not served here), over Android's WebView, with the members the
// in-app web page (WebViewActivity) uses: shows the error view over a page that failed to
// load and hides it when a page loads.
package web;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

public class ErrorViewController {
  public boolean initialized;
  private WebContainerLayout layout;
  private View errorView;

  public void setup(WebContainerLayout layout, Activity activity) {
    this.layout = layout;
  }

  public void showError(int stubId) {
    if (layout == null) return;
    if (errorView == null) {
      View stub = layout.findViewById(stubId);
      if (layout.customErrorView != null) {
        errorView = layout.customErrorView;
        layout.addView(errorView);
      } else if (stub instanceof ViewStub) {
        ((ViewStub) stub).setLayoutResource(layout.errorLayoutRes);
        errorView = ((ViewStub) stub).inflate();
      } else {
        errorView = LayoutInflater.from(layout.getContext()).inflate(layout.errorLayoutRes, layout, false);
        layout.addView(errorView);
      }
    }
    errorView.setVisibility(View.VISIBLE);
  }

  public void hideError() {
    if (errorView != null) errorView.setVisibility(View.GONE);
  }
}
