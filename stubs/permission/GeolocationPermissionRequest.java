// Stand-in for the web library's (AgentWeb, not served here) pending geolocation request of a page:
// the context, the WebView's callback and origin, and the listener for a refusal.
package permission;

import android.webkit.GeolocationPermissions;

import java.lang.ref.WeakReference;

public final class GeolocationPermissionRequest {
  public WeakReference<Object> contextRef = new WeakReference<>(null);
  public GeolocationPermissions.Callback callback;
  public String origin;
  public WeakReference<Object> listenerRef = new WeakReference<>(null);
}
