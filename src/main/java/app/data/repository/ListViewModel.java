package app.data.repository;

import app.collect.AdSupportUtils;
import app.db.dao.BattleRecordDao;

import dispatch.IoDispatcher;
import dispatch.SharedScheduler;

import keys.CoroutineDispatchers;
import keys.CoroutineLauncher;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.cytatro.eysfz.base.database.bean.BattleRecordBean;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import java.util.List;
import androidx.lifecycle.ViewModelKt;

import com.cyteno.lib_base.base.BaseViewModel;

public final class ListViewModel extends BaseViewModel {
    /**
     * Built on first access through SwitchProvider(1), which creates a new BattleRecordDao.
     */
    public final Lazy lazyRecords$delegate = AdSupportUtils.createUnsafeLazy(new SwitchProvider(1));
    public final MutableLiveData<List<BattleRecordBean>> recordsLiveData = new MutableLiveData<>();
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
        CoroutineLauncher.launch(viewModelScope, IoDispatcher.INSTANCE, new BattleRecordQueryJob(this), 2);
    }

    /**
     * Stores the record: a new one (id 0) is inserted, any other is updated. The outcome, true or
     * false, is posted to statusLiveData, and a stored record reloads the list.
     */
    public final void saveRecord(BattleRecordBean record) {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        if (record.getId() == 0L) {
            CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE, new InsertBattleRecord(this, record, this::postSaveResult), 2);
        } else {
            updateBattleRecord(record, this::postSaveResult);
        }
    }

    /** Updates the record and reports true or false to the callback on the main thread. */
    public final void updateBattleRecord(BattleRecordBean record, Function1<? super Boolean, Unit> callback) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), IoDispatcher.INSTANCE,
                new BattleRecordUpdateJob(this, record, callback), 2);
    }

    public final void deleteRecord(BattleRecordBean record) {
        deleteRecord(record.getId());
    }

    /** Deletes the record with this id; the list is loaded again after a delete. */
    public final void deleteRecord(long id) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), IoDispatcher.INSTANCE,
                new DeleteBattleRecord(this, id, ok -> Unit.INSTANCE), 2);
    }

    private Unit postSaveResult(Object ok) {
        statusLiveData.postValue(ok);
        return Unit.INSTANCE;
    }
}
