/*
 * Supplies the search activity's default view model factory on demand, reading it from the
 * activity at each invoke rather than at construction.
 */
package app.activity.handlers;

import com.cytatro.eysfz.amvi2.activity.AmviBattleRecordSearchActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryGetter implements Function0 {
    public final AmviBattleRecordSearchActivity activity;

    public ViewModelFactoryGetter(AmviBattleRecordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
