// Stand-in for the fragment-host contract of the XXPermissions library (not served here): what a
// request fragment offers to the presenter that runs its request.
package host;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import presenter.FragmentPresenter;

/** A request fragment, framework or AndroidX; the fragment classes already supply most members. */
public interface PresenterHost {
  void removeSelf();

  FragmentPresenter getPresenter();

  Bundle getArguments();

  Activity getActivity();

  void requestPermissions(String[] permissions, int requestCode);

  void startActivityForResult(Intent intent, int requestCode);

  /** The request's settings live on its presenter. */
  default FragmentPresenter config() {
    return getPresenter();
  }
}
