// Stand-in for the request presenters of the XXPermissions library (not served here): the part of a
// request fragment that asks once, then removes the fragment and tells the listener.
package presenter;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

import host.PresenterHost;
import runtime.RuntimePermission;

public abstract class FragmentPresenter {
  public static final String KEY_PERMISSIONS = "request_permissions";
  public static final String KEY_REQUEST_CODE = "request_code";

  protected final PresenterHost host;
  /** The request starts on the first resume only when enabled. */
  public boolean enabled;
  /** Runs once when the request ends. */
  public Runnable listener;
  private boolean started;

  protected FragmentPresenter(PresenterHost host) {
    this.host = host;
  }

  public void onResume() {
    if (!enabled || started) {
      return;
    }
    started = true;
    start(permissionNames(), requestCode());
  }

  protected abstract void start(String[] permissions, int requestCode);

  public void onActivityResult(int requestCode) {}

  public void onRequestPermissionsResult(int requestCode) {}

  public void onDestroy() {
    listener = null;
  }

  protected final int requestCode() {
    Bundle arguments = host.getArguments();
    return arguments == null ? 0 : arguments.getInt(KEY_REQUEST_CODE);
  }

  protected final void finish(int requestCode) {
    if (requestCode != requestCode()) {
      return;
    }
    host.removeSelf();
    Runnable ended = listener;
    listener = null;
    if (ended != null) {
      ended.run();
    }
  }

  private String[] permissionNames() {
    Bundle arguments = host.getArguments();
    ArrayList<Parcelable> items = arguments == null ? null : arguments.getParcelableArrayList(KEY_PERMISSIONS);
    if (items == null) {
      return new String[0];
    }
    String[] names = new String[items.size()];
    for (int i = 0; i < names.length; i++) {
      names[i] = ((RuntimePermission) items.get(i)).permissionName();
    }
    return names;
  }
}
