/*
 * Runs one of three deferred actions, chosen by kind, as a Kotlin no-argument function that always
 * returns UnitValue.INSTANCE. Kind 0 passes a kind-1 task for the same adapter, position and
 * fragment to SplashAdManager.runOnUiOrInvoke, along with the fragment's activity. Kind 1 finds
 * the battle record at that position and launches its deletion through the fragment's list view
 * model. Kind 2 resets an HTTP/2 stream. The three untyped fields are reused across kinds and cast
 * back in invoke, so each branch relies on the constructor that set its kind.
 */
package app.battle.task;

import adapter.AccountItemAdapter;
import app.data.repository.DeleteBattleRecord;
import app.data.repository.ListViewModel;
import support.UnitValue;

import androidx.lifecycle.ViewModelKt;

import com.cytatro.eysfz.amvi2.AmviHomeFragment;
import com.cytatro.eysfz.base.database.bean.BattleRecordBean;

import java.io.IOException;

import keys.CoroutineDispatchers;
import keys.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

import scheduling.DefaultScheduler;
import scheduling.IoScheduler;

import splashad.SplashAdManager;

public final class BattleActionTask implements Function0 {

    /**
     * Picks the branch in invoke and is set only by the constructors, where argument order alone
     * decides between 0 and 1.
     */
    public final int kind;
    /**
     * Holds an AccountItemAdapter for kinds 0 and 1, but the Http2ErrorCode for kind 2.
     */
    public final Object adapter;
    /**
     * The item index for kinds 0 and 1, and the stream id passed to resetStream for kind 2.
     */
    public final int position;
    /**
     * The AmviHomeFragment for kinds 0 and 1, and the Http2Session for kind 2.
     */
    public final Object target;

    /**
     * Putting the adapter first builds kind 1, the direct delete, while putting the fragment first
     * (next constructor) builds kind 0 with the same values.
     */
    public BattleActionTask(AccountItemAdapter battleRecordBeans, int i, AmviHomeFragment homeFragment) {
        this.kind = 1;
        this.adapter = battleRecordBeans;
        this.position = i;
        this.target = homeFragment;
    }

    public BattleActionTask(AmviHomeFragment homeFragment, AccountItemAdapter battleRecordBeans, int i) {
        this.kind = 0;
        this.target = homeFragment;
        this.adapter = battleRecordBeans;
        this.position = i;
    }

    public BattleActionTask(http2.Http2Session session, int i, http2.Http2ErrorCode errorCode) {
        this.kind = 2;
        this.target = session;
        this.position = i;
        this.adapter = errorCode;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        Object obj = this.adapter;
        int i = this.position;
        Object obj2 = this.target;
        switch (kind) {
            case 0:
                // Kind 0 deletes nothing itself and only wraps the same values in a kind-1 task;
                // requireActivity throws if the fragment is not attached.
                SplashAdManager.runOnUiOrInvoke(((AmviHomeFragment) obj2).requireActivity(), new BattleActionTask(((AccountItemAdapter) obj), i, ((AmviHomeFragment) obj2)), 12);
                return unit;
            case 1:
                // The position is resolved against the adapter's list when the task runs, not when
                // it was built.
                BattleRecordBean battleRecordBean = (BattleRecordBean) ((AccountItemAdapter) obj).getItems().get(i);
                AmviHomeFragment homeFragment = (AmviHomeFragment) obj2;
                ListViewModel viewModel = homeFragment.getListViewModel();
                long id = battleRecordBean.getId();
                HomeFragmentHandler homeFragmentHandler = new HomeFragmentHandler(homeFragment, 7);
                CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
                // Only forces the dispatcher holder to initialize
                DefaultScheduler defaultScheduler = CoroutineDispatchers.DEFAULT;
                // The deletion runs in the view model's scope on the IO scheduler, so it is
                // cancelled along with the view model, and the fragment handler goes to
                // DeleteBattleRecord.
                CoroutineLauncher.launch(viewModelScope, IoScheduler.INSTANCE, new DeleteBattleRecord(viewModel, id, homeFragmentHandler, null), 2);
                return unit;
            default:
                http2.Http2Session session = (http2.Http2Session) obj2;
                http2.Http2ErrorCode err = (http2.Http2ErrorCode) obj;
                try {
                    // Keeps the catch legal: the writer may throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    session.writer.resetStream(i, err);
                } catch (IOException e) {
                    // A failed reset write closes the whole session, with PROTOCOL_ERROR as both
                    // codes and the IOException as the cause.
                    http2.Http2ErrorCode protocolError = http2.Http2ErrorCode.PROTOCOL_ERROR;
                    session.close(protocolError, protocolError, e);
                }
                return unit;
        }
    }
}
