// Stand-in for the permission-result callback of the web library (AgentWeb, not served here): the
// permissions asked for and the extras of the request they came from.
package permission;

import android.os.Bundle;

public interface PermissionResultListener {
  void onPermissionsResult(String[] permissions, Bundle extras);
}
