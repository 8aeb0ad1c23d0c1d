/*
 * Supplies the account search activity's default ViewModelProvider factory as a Function0. It
 * re-reads the factory from the activity on each invoke and keeps no copy.
 */
package account.callbacks;

import com.cytatro.eysfz.amvi1.account.activity.AmviAccountSearchActivity;

import kotlin.jvm.functions.Function0;

public final class SearchViewModelFactory implements Function0 {

    public final AmviAccountSearchActivity activity;

    public SearchViewModelFactory(AmviAccountSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
