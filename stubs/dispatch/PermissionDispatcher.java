// Stand-in for the permission-request engine of the XXPermissions library (not served here), with the
// members the app's copied request code (app.permission.PermissionUtils) calls.
package dispatch;

import app.permission.PermissionResultListener;
import java.util.ArrayList;
import java.util.List;

public final class PermissionDispatcher {
  public final int mode;

  public PermissionDispatcher(int mode) {
    this.mode = mode;
  }

  /** Hands the granted and the refused permissions of a finished request to its listener. */
  public static void dispatchPermissions(List<?> granted, List<?> denied, PermissionResultListener listener) {
    listener.onResult(new ArrayList<>(granted), new ArrayList<>(denied));
  }
}
