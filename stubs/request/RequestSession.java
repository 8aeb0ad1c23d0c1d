// Stand-in for the permission-request engine of the XXPermissions library (not served here), with the
// members the app's copied request code (app.permission.PermissionUtils) calls.
package request;

import android.app.Activity;
import app.permission.PermissionResultListener;
import description.PermissionDescription;
import dispatch.PermissionDispatcher;
import host.FragmentHost;
import java.util.ArrayList;
import java.util.List;
import orientation.OrientationLock;
import runtime.RuntimePermission;

/** One request: its activity, its permissions, where it runs and who gets the result. */
public final class RequestSession {
  public Activity activity;
  public List<RuntimePermission> permissions;
  public FragmentHost fragmentHost;
  public PermissionDescription description;
  public PermissionResultListener callback;

  /** Ends the request: each permission is reported granted or refused as the system now holds it. */
  public void dispatchResult() {
    OrientationLock.unlock(activity);
    List<RuntimePermission> granted = new ArrayList<>();
    List<RuntimePermission> denied = new ArrayList<>();
    for (RuntimePermission permission : permissions) {
      (permission.isGranted(activity, true) ? granted : denied).add(permission);
    }
    PermissionDispatcher.dispatchPermissions(granted, denied, callback);
  }

  /** Asks the system for one group of permissions in [host]; [next] runs once they are answered. */
  public static void requestGroup(Activity activity, List<RuntimePermission> group, FragmentHost host,
      PermissionDescription description, Runnable next) {
    host.request(group, next);
  }
}
