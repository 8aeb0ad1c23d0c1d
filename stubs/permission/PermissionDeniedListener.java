// Stand-in for the web library's (AgentWeb, not served here) listener told which permissions a page
// was refused.
package permission;

public interface PermissionDeniedListener {
  void onPermissionsDenied(String[] permissions);
}
