// Stand-in for the permission type of the XXPermissions library (not served here), as the app's
// copied helpers (CommonUtils.containsItem, containsNameIn) compare permissions by name.
package permission;

public interface PermissionRequest {
  String getPermissionName();
}
