// Stand-in for the XXPermissions presenter that sends the user to the app's settings page and
// ends when the user comes back.
package presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import host.PresenterHost;

public final class ResultPresenter extends FragmentPresenter {
  public ResultPresenter(PresenterHost host) {
    super(host);
  }

  @Override
  protected void start(String[] permissions, int requestCode) {
    Activity activity = host.getActivity();
    if (activity == null) {
      return;
    }
    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName()));
    host.startActivityForResult(intent, requestCode);
  }

  @Override
  public void onActivityResult(int requestCode) {
    finish(requestCode);
  }
}
