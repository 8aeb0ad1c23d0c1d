/*
 * Binds a platform fragment's lifecycle to a presenter: each overridden callback first runs the
 * Fragment superclass version, then forwards to the presenter from getPresenter, and removeSelf
 * detaches the fragment. The overrides are final, so subclasses only supply the presenter.
 */
package fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

import host.PresenterHost;

public abstract class BaseFrameworkFragment extends Fragment implements PresenterHost {

    @Override
    public final void removeSelf() {
        FragmentManager fragmentManager = getFragmentManager();
        // Returns quietly when the fragment has no manager, so removeSelf on a detached fragment
        // does nothing.
        if (fragmentManager == null) return;
        // commitAllowingStateLoss lets the removal run even after the host has saved its state,
        // where a plain commit would throw.
        fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        getPresenter().onActivityResult(i);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getPresenter().onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        getPresenter().onRequestPermissionsResult(i);
    }

    @Override
    public final void onResume() {
        super.onResume();
        getPresenter().onResume();
    }
}
