// Stand-in for the settings-page part of the XXPermissions library (not served here), with the members
// the app's copied code (app.permission.ShowItemsAction) calls.
package app.common;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;
import runtime.RuntimePermission;

public final class PermissionUtils {
  private PermissionUtils() {}

  /** The permission objects for these names, one each, in their order. */
  public static List<RuntimePermission> resolvePermissions(Activity activity, List<String> names, boolean unused) {
    List<RuntimePermission> permissions = new ArrayList<>();
    for (String name : names) {
      permissions.add(new RuntimePermission(name, 0, ""));
    }
    return permissions;
  }
}
