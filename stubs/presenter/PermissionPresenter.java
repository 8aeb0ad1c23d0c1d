// Stand-in for the XXPermissions presenter that asks through the system permission dialog.
package presenter;

import host.PresenterHost;

public final class PermissionPresenter extends FragmentPresenter {
  public PermissionPresenter(PresenterHost host) {
    super(host);
  }

  @Override
  protected void start(String[] permissions, int requestCode) {
    host.requestPermissions(permissions, requestCode);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode) {
    finish(requestCode);
  }
}
