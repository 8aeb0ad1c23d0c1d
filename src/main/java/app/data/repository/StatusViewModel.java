package app.data.repository;

import app.collect.AdSupportUtils;
import app.db.dao.AccountDao;

import dispatch.IoDispatcher;
import dispatch.SharedScheduler;

import keys.CoroutineDispatchers;
import keys.CoroutineLauncher;

import kotlin.Lazy;
import kotlin.Unit;

import com.cytatro.eysfz.base.database.bean.AccountBean;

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
        CoroutineLauncher.launch(viewModelScope, IoDispatcher.INSTANCE, new AccountQueryJob(this), 2);
    }

    /** The accounts found by the last query, as the search screen reads them. */
    @SuppressWarnings("unchecked")
    public final MutableLiveData<java.util.List<AccountBean>> getAccounts() {
        return (MutableLiveData<java.util.List<AccountBean>>) resultLiveData;
    }

    /** Loads the accounts of one game type into resultLiveData. */
    public final void queryAccountsByGameType(String gameType) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), IoDispatcher.INSTANCE, new QueryAccountsByGameType(this, gameType), 2);
    }

    /** Loads the accounts whose game name contains the keyword into resultLiveData. */
    public final void queryByName(String keyword) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), IoDispatcher.INSTANCE, new QueryAccountsByGameName(this, keyword), 2);
    }
}
