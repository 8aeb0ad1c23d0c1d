// Stand-in for the permission-request engine of the XXPermissions library (not served here), with the
// members the app's copied request code (app.permission.PermissionUtils) calls.
package description;

/** How a request explains itself while the system dialog shows: here only its style number. */
public final class PermissionDescription {
  public final int style;

  public PermissionDescription(int style) {
    this.style = style;
  }
}
