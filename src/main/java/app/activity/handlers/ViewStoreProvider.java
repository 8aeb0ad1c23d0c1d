/*
 * Supplies, on demand, either the search activity's view model store or its default creation
 * extras, chosen by the kind given at construction. Both are read from the activity each time
 * invoke runs.
 */
package app.activity.handlers;

import com.cytatro.eysfz.amvi2.activity.AmviBattleRecordSearchActivity;

import kotlin.jvm.functions.Function0;

public final class ViewStoreProvider implements Function0 {
    public final int kind;
    public final AmviBattleRecordSearchActivity activity;

    public ViewStoreProvider(AmviBattleRecordSearchActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        AmviBattleRecordSearchActivity amviBattleRecordSearchActivity = this.activity;

        switch (i) {
            case 0:
                return amviBattleRecordSearchActivity.getViewModelStore();
            // Any kind other than 0 returns the creation extras.
            default:
                return amviBattleRecordSearchActivity.getDefaultViewModelCreationExtras();
        }
    }
}
