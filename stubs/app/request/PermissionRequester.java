// Stand-in for the settings-page part of the XXPermissions library (not served here), with the members
// the app's copied code (app.permission.ShowItemsAction) calls.
package app.request;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import java.util.List;
import runtime.RuntimePermission;

/** Opens the system page where the user can grant the given permissions by hand. */
public final class PermissionRequester {
  private PermissionRequester() {}

  public static void requestPermissions(Activity activity, Object callback, List<RuntimePermission> permissions,
      int requestCode, Object extras) {
    String action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
    for (RuntimePermission permission : permissions) {
      if ("android.permission.SYSTEM_ALERT_WINDOW".equals(permission.permissionName())) {
        action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
      } else if ("android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission.permissionName())) {
        action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
      }
    }
    Intent intent = new Intent(action, Uri.parse("package:" + activity.getPackageName()));
    activity.startActivityForResult(intent, requestCode);
  }
}
