// Stand-in for the AgentWeb library (not served here), over Android's WebView, with the members the
// in-app web page (WebViewActivity) uses: a video a page put in full screen.
package web;

import android.view.View;
import android.view.ViewGroup;

public class FullscreenVideoHandler {
  public View customView;

  /** Leaves full screen: the video's view goes from the window. */
  public void exitFullscreen() {
    if (customView != null && customView.getParent() instanceof ViewGroup) {
      ((ViewGroup) customView.getParent()).removeView(customView);
    }
    customView = null;
  }
}
