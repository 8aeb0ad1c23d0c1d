/*
 * Fragment whose presenter is a PermissionPresenter built with this fragment as host and handed to
 * the base class through getPresenter.
 */
package fragment;

import presenter.FragmentPresenter;
import presenter.PermissionPresenter;

public final class PermissionFragment extends BaseFrameworkFragment {
    public final PermissionPresenter presenter = new PermissionPresenter(this);

    @Override
    public final FragmentPresenter getPresenter() {
        return this.presenter;
    }
}
