/*
 * Base for support fragments that route lifecycle and result callbacks to the presenter from
 * getPresenter. Each hook is final and calls super before the presenter, so subclasses only supply
 * the presenter.
 */
package supportfragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import host.PresenterHost;

/**
 * The AndroidX twin of fragment.BaseFrameworkFragment: lifecycle hooks are final and forward to
 * getPresenter().
 */
public abstract class BaseSupportFragment extends Fragment implements PresenterHost {

    @Override
    public final void removeSelf() {
        // A detached fragment has no manager, so removal is silently skipped.
        if (!isAdded()) return;
        FragmentManager fragmentManager = getParentFragmentManager();
        // commitAllowingStateLoss lets removal run even after the state is saved, but the removal
        // can then be lost on restore.
        fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only the request code reaches the presenter; the result code and data stop here.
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
        // Only the request code is passed; permission names and grants are not.
        getPresenter().onRequestPermissionsResult(i);
    }

    @Override
    public final void onResume() {
        super.onResume();
        getPresenter().onResume();
    }
}
