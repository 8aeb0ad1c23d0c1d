package app.data.repository;

import app.collect.AdSupportUtils;
import app.db.dao.AccountDao;

import dispatch.IoDispatcher;
import dispatch.SharedScheduler;

import keys.CoroutineDispatchers;
import keys.CoroutineLauncher;

import kotlin.Lazy;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.cyteno.lib_base.base.BaseViewModel;

public final class StatusViewModel extends BaseViewModel {
    /**
     * The AccountDao is built on the first getValue through SwitchProvider(0), not when the
     * ViewModel is constructed.
     */
    public final Lazy lazyItem$delegate = AdSupportUtils.createUnsafeLazy(new SwitchProvider(0));
    public final MutableLiveData resultLiveData = new MutableLiveData<>();
    public final MutableLiveData stateLiveData = new MutableLiveData<>();
    /** The same status messages; the jobs post to both names. */
    public final MutableLiveData statusLiveData = stateLiveData;

    /** The account DAO wrapper, made on first use. */
    public final AccountDao getItem() {
        return access$getItem(this);
    }

    /**
     * Static accessor for the DAO. The first call triggers its construction.
     */
    public static final AccountDao access$getItem(StatusViewModel statusViewModel) {
        return (AccountDao) statusViewModel.lazyItem$delegate.getValue();
    }

    public final void loadItems() {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        // the read initializes CoroutineDispatchers before the IO dispatcher is used
        SharedScheduler sharedScheduler = CoroutineDispatchers.DEFAULT;
        // Launched in viewModelScope, so the query is tied to the ViewModel's lifetime.
        CoroutineLauncher.launch(viewModelScope, IoDispatcher.INSTANCE, new AccountQueryJob(this, null), 2);
    }
}
