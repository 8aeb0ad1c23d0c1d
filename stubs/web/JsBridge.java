// Stand-in for the AgentWeb library (not served here), over Android's WebView, with the members the
// in-app web page (WebViewActivity) uses: the object a page's scripts reach as "agentWeb".
package web;

import android.app.Activity;
import java.lang.ref.WeakReference;

public class JsBridge {
  public WeakReference<WebAgent> agentRef;
  public WeakReference<Activity> activityRef;
}
