/*
 * Returns either the list activity's ViewModelStore or its default CreationExtras as a Function0,
 * chosen by type code. Each invoke reads the value from the activity at that moment, and nothing
 * is cached here.
 */
package account.callbacks;

import com.cytatro.eysfz.amvi1.account.activity.AmviAccountListActivity;

import kotlin.jvm.functions.Function0;

/**
 * {@link AmviAccountListActivity} 的 {@link kotlin.jvm.functions.Function0} 单点封装，按 {@code type} 区分：
 * <ul>
 *   <li>type 0 ViewModelStore</li>
 *   <li>其它 type CreationExtras</li>
 * </ul>
 */
public final class ListStoreProvider implements Function0 {

    public final int                   type;
    public final AmviAccountListActivity activity;

    public ListStoreProvider(AmviAccountListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.activity.getViewModelStore();
            // Any type other than 0 yields CreationExtras, so a wrong code returns the wrong kind
            // of object instead of failing.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
