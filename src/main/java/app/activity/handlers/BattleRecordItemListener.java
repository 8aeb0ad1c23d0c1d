/*
 * Handles taps on battle record list items for the search activity, with the type fixed at
 * construction choosing the behavior. Type 0 opens an edit popup for the tapped record, stores it
 * in the activity's helper field and shows it. Any other type launches a delete coroutine in the
 * view model's scope, which reports back through a callback. Both paths read the record by
 * position from the adapter's current items, so the position must be valid for that list.
 */
package app.activity.handlers;

import app.data.repository.DeleteBattleRecord;
import app.data.repository.ListViewModel;

import android.content.res.Resources;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.cytatro.eysfz.amvi2.activity.AmviBattleRecordSearchActivity;
import com.cytatro.eysfz.base.database.bean.BattleRecordBean;

import adapter.AccountItemAdapter;
import adapter.ItemClickListener;

import app.ui.fragment.DialogConfig;

import keys.CoroutineDispatchers;
import keys.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import app.ui.popup.BattleRecordEditPopup;

import scheduling.IoScheduler;
import scheduling.TaskDispatcher;

public final class BattleRecordItemListener implements ItemClickListener {
    /**
     * Picks the branch in onItemClick: 0 means edit, and every other value means delete.
     */
    public final int type;
    public final AmviBattleRecordSearchActivity activity;

    public BattleRecordItemListener(AmviBattleRecordSearchActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AccountItemAdapter accountItemAdapter, View view, int i) {
        AmviBattleRecordSearchActivity amviBattleRecordSearchActivity = this.activity;

        switch (this.type) {
            case 0:
                BattleRecordBean itemAt = (BattleRecordBean) accountItemAdapter.getItems().get(i);
                // The two callbacks differ only by their mode argument, 0 and 1, and the popup
                // decides when each one runs.
                BattleRecordEditPopup battleRecordEditPopup = new BattleRecordEditPopup(
                        amviBattleRecordSearchActivity,
                        itemAt,
                        new BattleRecordCallback(amviBattleRecordSearchActivity, 0),
                        new BattleRecordCallback(amviBattleRecordSearchActivity, 1)
                );
                amviBattleRecordSearchActivity.helper = battleRecordEditPopup;
                DialogConfig dialogConfig = new DialogConfig();
                Boolean bool = Boolean.TRUE;
                Boolean bool2 = Boolean.FALSE;
                // Neither dragging nor a tap outside closes the popup, so only the back key can
                // dismiss it.
                dialogConfig.enableDrag = false;
                dialogConfig.dismissOnTouchOutside = bool2;
                dialogConfig.dismissOnBackPressed = bool;

                // 向上偏移导航栏高度，取不到时按 48dp 计算。
                Resources resources = amviBattleRecordSearchActivity.getResources();
                int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                // The value is negated so the popup moves up. For example, with no system dimen on
                // a density-2.0 screen, offsetY = -(48 * 2.0) = -96 px.
                dialogConfig.offsetY = -(identifier > 0
                        ? resources.getDimensionPixelSize(identifier)
                        : (int) (48 * resources.getDisplayMetrics().density));

                battleRecordEditPopup.popupConfig = dialogConfig;
                battleRecordEditPopup.show();
                return;

            default:
                BattleRecordBean itemAt2 = (BattleRecordBean) accountItemAdapter.getItems().get(i);
                ListViewModel listViewModel = amviBattleRecordSearchActivity.getViewModel();
                long id = itemAt2.getId();
                BattleRecordCallback battleRecordCallback = new BattleRecordCallback(amviBattleRecordSearchActivity, 2);
                CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(listViewModel);
                TaskDispatcher ioDispatcher = CoroutineDispatchers.IO;
                // The delete is keyed by the record id rather than the list position, and callback
                // mode 2 receives the result.
                DeleteBattleRecord deleteBattleRecord = new DeleteBattleRecord(listViewModel, id, battleRecordCallback, null);
                // The job runs in the view model's scope on the IO scheduler, so it is bound to
                // the view model's lifetime and not to this listener.
                CoroutineLauncher.launch(viewModelScope, IoScheduler.INSTANCE, deleteBattleRecord, 2);
                return;
        }
    }
}
