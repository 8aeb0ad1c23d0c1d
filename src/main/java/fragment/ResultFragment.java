/*
 * Same wiring as the permission fragment, but the presenter it builds and returns is a
 * ResultPresenter.
 */
package fragment;

import presenter.FragmentPresenter;
import presenter.ResultPresenter;

public final class ResultFragment extends BaseFrameworkFragment {
    public final ResultPresenter presenter = new ResultPresenter(this);

    @Override
    public final FragmentPresenter getPresenter() {
        return this.presenter;
    }
}
