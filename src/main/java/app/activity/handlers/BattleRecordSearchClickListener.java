/*
 * Handles clicks on the battle record search screen, with the action code fixed at construction
 * choosing the response: leave history delete mode, clear the saved history, close the screen,
 * hand off a UI action, or enter delete mode. Each history branch redraws the chips after changing
 * state, so the chips match deleteMode.
 */
package app.activity.handlers;

import app.crosshair.UiActionInvoker;

import app.collect.EmptyLists;

import android.view.View;

import com.cytatro.eysfz.amvi2.activity.AmviBattleRecordSearchActivity;

import splashad.SplashAdManager;

/**
 * AmviBattleRecordSearchActivity 部分控件点击监听逻辑。
 */
public final class BattleRecordSearchClickListener implements View.OnClickListener {
    public final int action;
    public final AmviBattleRecordSearchActivity activity;

    public BattleRecordSearchClickListener(AmviBattleRecordSearchActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AmviBattleRecordSearchActivity amviBattleRecordSearchActivity = this.activity;
        switch (this.action) {
            case 0:
                amviBattleRecordSearchActivity.deleteMode = false;
                amviBattleRecordSearchActivity.refreshHistoryChips();
                return;
            case 1:
                // An empty list is saved before leaving delete mode, so the redraw that follows
                // shows no chips.
                amviBattleRecordSearchActivity.saveHistory(EmptyLists.EMPTY);
                amviBattleRecordSearchActivity.deleteMode = false;
                amviBattleRecordSearchActivity.refreshHistoryChips();
                return;
            case 2:
                amviBattleRecordSearchActivity.finish();
                return;
            case 3:
                SplashAdManager.runOnUiOrInvoke(amviBattleRecordSearchActivity, new UiActionInvoker(17, amviBattleRecordSearchActivity), 12);
                return;
            default:
                // Any action value other than 0 to 3 enters delete mode.
                amviBattleRecordSearchActivity.deleteMode = true;
                amviBattleRecordSearchActivity.refreshHistoryChips();
                return;
        }
    }
}
