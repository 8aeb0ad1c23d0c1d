/*
 * Does the same job as ListStoreProvider for the account search activity: type 0 returns its
 * ViewModelStore, and each invoke re-reads the value from the activity.
 */
package account.callbacks;

import com.cytatro.eysfz.amvi1.account.activity.AmviAccountSearchActivity;

import kotlin.jvm.functions.Function0;

/**
 * {@link AmviAccountSearchActivity} 的 {@link kotlin.jvm.functions.Function0} 单点封装，按 {@code type} 区分：
 * <ul>
 *   <li>type 0 ViewModelStore</li>
 *   <li>其它 type CreationExtras</li>
 * </ul>
 */
public final class SearchStoreProvider implements Function0 {

    public final int                   type;
    public final AmviAccountSearchActivity activity;

    public SearchStoreProvider(AmviAccountSearchActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.activity.getViewModelStore();
            // Any nonzero type falls here, so a wrong code returns CreationExtras without any
            // error.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
