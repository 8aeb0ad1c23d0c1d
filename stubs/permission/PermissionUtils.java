// Stand-in for the web library's (AgentWeb, not served here) permission helper: whether a context
// holds permissions, and the location permissions a page may ask for.
package permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {
  public static final String[] LOCATION_PERMISSIONS = {
      Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
  };

  private PermissionUtils() {}

  /** True when the context holds every one of the permissions; false without a context. */
  public static boolean hasPermissions(Context context, String[] permissions) {
    if (context == null) {
      return false;
    }
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }
}
