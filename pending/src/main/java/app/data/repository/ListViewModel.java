package app.data.repository;

import app.collect.AdSupportUtils;
import app.db.dao.BattleRecordDao;

import dispatch.IoDispatcher;
import dispatch.SharedScheduler;

import keys.CoroutineDispatchers;
import keys.CoroutineLauncher;

import kotlin.Lazy;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.cyteno.lib_base.base.BaseViewModel;

public final class ListViewModel extends BaseViewModel {
    /**
     * Built on first access through SwitchProvider(1), which creates a new BattleRecordDao.
     */
    public final Lazy lazyRecords$delegate = AdSupportUtils.createUnsafeLazy(new SwitchProvider(1));
    public final MutableLiveData recordsLiveData = new MutableLiveData<>();
    public final MutableLiveData statusLiveData = new MutableLiveData<>();

    @SuppressWarnings("unchecked")
    public final Lazy<BattleRecordDao> getLazyRecords() {
        return (Lazy<BattleRecordDao>) lazyRecords$delegate;
    }

    /** The battle-record DAO wrapper, made on first use. */
    public final BattleRecordDao getBattleRecords() {
        return (BattleRecordDao) lazyRecords$delegate.getValue();
    }

    public final void loadRecords() {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        // the read initializes CoroutineDispatchers before the IO dispatcher is used
        SharedScheduler sharedScheduler = CoroutineDispatchers.DEFAULT;
        // Runs the record query in viewModelScope, so its lifetime follows the ViewModel.
        CoroutineLauncher.launch(viewModelScope, IoDispatcher.INSTANCE, new BattleRecordQueryJob(this, null), 2);
    }
}
