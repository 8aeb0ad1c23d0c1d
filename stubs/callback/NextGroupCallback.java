// Stand-in for the permission-request engine of the XXPermissions library (not served here), with the
// members the app's copied request code (app.permission.PermissionUtils) calls.
package callback;

import android.app.Activity;
import description.PermissionDescription;
import host.FragmentHost;
import java.util.Iterator;
import java.util.List;
import request.RequestSession;
import runtime.RuntimePermission;

/** After one group has been answered, asks for the next non-empty group, or ends the session. */
public final class NextGroupCallback implements Runnable {
  private final RequestSession session;
  private final Iterator<List<RuntimePermission>> groups;
  private final Activity activity;
  private final FragmentHost host;
  private final PermissionDescription description;

  public NextGroupCallback(RequestSession session, Iterator<List<RuntimePermission>> groups, Activity activity,
      FragmentHost host, PermissionDescription description) {
    this.session = session;
    this.groups = groups;
    this.activity = activity;
    this.host = host;
    this.description = description;
  }

  @Override
  public void run() {
    while (groups.hasNext()) {
      List<RuntimePermission> group = groups.next();
      if (group != null && !group.isEmpty()) {
        RequestSession.requestGroup(activity, group, host, description, this);
        return;
      }
    }
    session.dispatchResult();
  }
}
