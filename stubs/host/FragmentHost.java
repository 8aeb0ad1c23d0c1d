// Stand-in for the permission-request engine of the XXPermissions library (not served here), with the
// members the app's copied request code (app.permission.PermissionUtils) calls.
package host;

import android.app.Activity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import java.util.List;
import runtime.RuntimePermission;

/**
 * Where a request runs: a headless fragment added to the activity asks the system for one group of
 * permissions and then runs the next step. A host built on the framework's fragment manager has
 * no such fragment and runs the next step at once.
 */
public final class FragmentHost {
  public final Object fragmentManager;
  public final int kind;
  public final Activity activity;

  public FragmentHost(Object fragmentManager, int kind, Activity activity) {
    this.fragmentManager = fragmentManager;
    this.kind = kind;
    this.activity = activity;
  }

  public void request(List<RuntimePermission> group, Runnable next) {
    if (!(fragmentManager instanceof FragmentManager)) {
      next.run();
      return;
    }
    String[] names = new String[group.size()];
    for (int i = 0; i < names.length; i++) {
      names[i] = group.get(i).permissionName();
    }
    FragmentManager manager = (FragmentManager) fragmentManager;
    manager.beginTransaction().add(new RequestFragment(names, next), "permission_request").commitNowAllowingStateLoss();
  }

  /** Asks for its permissions once, removes itself and runs the next step. */
  public static final class RequestFragment extends Fragment {
    private final String[] names;
    private final Runnable next;
    private ActivityResultLauncher<String[]> launcher;
    private boolean asked;

    public RequestFragment() {
      this(new String[0], null);
    }

    RequestFragment(String[] names, Runnable next) {
      this.names = names;
      this.next = next;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (next != null) {
          next.run();
        }
      });
    }

    @Override
    public void onStart() {
      super.onStart();
      if (!asked) {
        asked = true;
        launcher.launch(names);
      }
    }
  }
}
