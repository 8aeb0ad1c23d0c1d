/*
 * Wraps account-list operations as Function0 callbacks. Invoking one either hands a delete to
 * SplashAdManager or starts a coroutine in the StatusViewModel's viewModelScope on the IO
 * dispatcher. The type 0 branch builds a fresh type 2 action, so the deletion itself runs only
 * when SplashAdManager calls that second object. Each launched job receives an AccountListCallback
 * bound to the same activity, with a different code per operation. invoke returns Unit at once and
 * does not wait for the job to finish.
 */
package account.callbacks;

import androidx.lifecycle.ViewModelKt;

import com.cytatro.eysfz.amvi1.account.activity.AmviAccountListActivity;
import com.cytatro.eysfz.base.database.bean.AccountBean;

import kotlin.jvm.functions.Function0;

import app.data.repository.AccountDeleteJob;
import app.data.repository.AccountUpdateJob;
import app.data.repository.InsertAccount;
import app.data.repository.StatusViewModel;
import splashad.SplashAdManager;
import kotlinx.coroutines.CoroutineScope;
import keys.CoroutineLauncher;
import keys.CoroutineDispatchers;

/**
 * {@link AmviAccountListActivity} 账号操作的多态 Function0，按 {@code type} 区分：
 * <ul>
 *   <li>type 0：经 {@link SplashAdManager} 调度后执行 type 2 的删除</li>
 *   <li>type 1：保存账号 → id 为 0 时调 {@link InsertAccount} 插入，否则调 {@link AccountUpdateJob} 覆盖更新</li>
 *   <li>其它 type：按 id 调 {@link AccountDeleteJob} 删除</li>
 * </ul>
 */
public final class AccountListAction implements Function0 {
    /**
     * Selects the branch in invoke; the two-argument constructor always sets 1, so that form can
     * only save.
     */
    public final int type;
    public final AmviAccountListActivity activity;
    public final AccountBean account;

    /**
     * Fixes type to 1, so invoking this instance saves the given account.
     */
    public AccountListAction(AccountBean account, AmviAccountListActivity activity) {
        this.type = 1;
        this.account = account;
        this.activity = activity;
    }

    public AccountListAction(AmviAccountListActivity activity, AccountBean account, int type) {
        this.type = type;
        this.activity = activity;
        this.account = account;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        AccountBean bean = this.account;
        AmviAccountListActivity act = this.activity;
        switch (this.type) {
            case 0: {
                SplashAdManager.runOnUiOrInvoke(act, new AccountListAction(act, bean, 2), 12);
                return result;
            }

            case 1: {
                // An id of 0 is treated as not yet stored. Example: a bean with id 0 goes to
                // InsertAccount with callback code 3, while a bean with id 42 goes to
                // AccountUpdateJob with callback code 4.
                if (bean.getId() == 0) {
                    StatusViewModel vm = act.getViewModel2();
                    // The job is tied to viewModelScope, so it is cancelled when that view model
                    // is cleared, not when this action returns.
                    CoroutineScope scope = ViewModelKt.getViewModelScope(vm);
                    AccountListCallback callback = new AccountListCallback(act, 3);
                    Object dispatcher = CoroutineDispatchers.IO;
                    CoroutineLauncher.launch(
                            scope,
                            CoroutineDispatchers.IO,
                            new InsertAccount(vm, bean, callback, null),
                            2
                    );
                } else {
                    StatusViewModel vm = act.getViewModel2();
                    CoroutineScope scope = ViewModelKt.getViewModelScope(vm);
                    AccountListCallback callback = new AccountListCallback(act, 4);
                    Object dispatcher = CoroutineDispatchers.IO;
                    CoroutineLauncher.launch(
                            scope,
                            CoroutineDispatchers.IO,
                            new AccountUpdateJob(vm, bean, callback, null),
                            2
                    );
                }
                return result;
            }

            // Catches type 2, which the type 0 branch creates, and any other unlisted code. Only
            // the bean's id is passed on, not the whole bean.
            default: {
                StatusViewModel vm = act.getViewModel2();
                CoroutineScope scope = ViewModelKt.getViewModelScope(vm);
                AccountListCallback callback = new AccountListCallback(act, 2);
                Object dispatcher = CoroutineDispatchers.IO;
                CoroutineLauncher.launch(
                        scope,
                        CoroutineDispatchers.IO,
                        new AccountDeleteJob(vm, bean.getId(), callback, null),
                        2
                );
                return result;
            }
        }
    }
}
