// Stand-in for the permission-request engine of the XXPermissions library (not served here), with the
// members the app's copied request code (app.permission.PermissionUtils) calls.
package core;

import android.app.Activity;
import java.util.List;
import runtime.RuntimePermission;

public final class PermissionCore {
  /** Whether the app is debuggable; PermissionUtils reads it once and then checks its manifest. */
  public static Boolean debugMode;

  private PermissionCore() {}

  /** A list the system need not be asked about: every permission in it is already granted. */
  public static boolean handleRequestInternally(Activity activity, List<RuntimePermission> permissions) {
    for (RuntimePermission permission : permissions) {
      if (!permission.isGranted(activity, true)) {
        return false;
      }
    }
    return true;
  }
}
