/*
 * Supplies the list activity's default ViewModelProvider factory through a Function0, fetched
 * fresh on every invoke. It sits alongside ListStoreProvider, which provides the store and
 * creation extras that a view model lookup also needs.
 */
package account.callbacks;

import com.cytatro.eysfz.amvi1.account.activity.AmviAccountListActivity;

import kotlin.jvm.functions.Function0;

/**
 * {@link AmviAccountListActivity} 的 Function0，委托 activity.getDefaultViewModelProviderFactory。
 */
public final class ListViewModelFactory implements Function0 {

    public final AmviAccountListActivity activity;

    public ListViewModelFactory(AmviAccountListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
