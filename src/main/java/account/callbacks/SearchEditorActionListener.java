/*
 * Starts a search on either of two search screens when the keyboard search action or an Enter key
 * release arrives. One class serves both screens through a type code and a BaseActivity field. The
 * two branches apply the same test and differ only in which static searchFromInput they call after
 * casting the activity. Returning true marks the event as consumed; any other editor action
 * returns false, so default handling continues.
 */
package account.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

import com.cytatro.eysfz.amvi1.account.activity.AmviAccountSearchActivity;
import com.cytatro.eysfz.amvi2.activity.AmviBattleRecordSearchActivity;
import com.cyteno.lib_base.base.BaseActivity;

/**
 * 搜索输入框 IME 动作的 {@link android.widget.TextView.OnEditorActionListener}。
 * 回车抬起或 {@code IME_ACTION_SEARCH}（actionId 3）时触发搜索：type 0 为 {@link AmviAccountSearchActivity}，
 * 其它 type 为 {@link AmviBattleRecordSearchActivity}。
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    /**
     * Must match the concrete activity class: 0 for the account search screen and anything else
     * for the battle record screen. Otherwise the cast in onEditorAction throws
     * ClassCastException.
     */
    public final int                type;
    public final BaseActivity activity;

    public SearchEditorActionListener(BaseActivity activity, int type) {

        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        BaseActivity host = this.activity;
        boolean handled = true;
        switch (this.type) {
            default:
                // keyEvent is null for plain IME actions, so it is checked first. 66 is
                // KEYCODE_ENTER and 1 is ACTION_UP, so only the release counts, giving one search
                // per Enter press rather than two.
                boolean battleEnterUp = (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1);
                // Example: actionId 3 with a null keyEvent searches, while actionId 0 with an
                // Enter key down returns false.
                if (actionId != 3 && !battleEnterUp) {
                    handled = false;
                } else {
                    AmviBattleRecordSearchActivity.searchFromInput((AmviBattleRecordSearchActivity) this.activity);
                    handled = true;
                }
                break;
            case 0:
                boolean accountEnterUp = (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1);
                if (actionId != 3 && !accountEnterUp) {
                    handled = false;
                } else {
                    AmviAccountSearchActivity.searchFromInput((AmviAccountSearchActivity) host);
                    handled = true;
                }
                break;
        }
        return handled;
    }
}
