/*
 * Handles two buttons on the account check screen. One closes the activity; the other trims the
 * activity's shared inputBuffer by one character and then redraws the dots, which keeps the buffer
 * and the on-screen dots in step.
 */
package account.callbacks;

import android.view.View;

import com.cytatro.eysfz.amvi1.account.activity.AmviAccountCheckActivity;

import app.regex.PasswordHashUtils;

/**
 * {@link AmviAccountCheckActivity} 按钮点击的 {@link View.OnClickListener} 封装。按 {@code type} 区分：
 * <ul>
 *   <li>type 0：返回按钮 → finish</li>
 *   <li>其它 type：删除按钮 → StringBuilder.deleteCharAt 末位字符 + updateDots</li>
 * </ul>
 */
public final class CheckClickListener implements View.OnClickListener {
    public final int type;
    public final AmviAccountCheckActivity activity;

    public CheckClickListener(AmviAccountCheckActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AmviAccountCheckActivity target = activity;
        switch (type) {
            case 0: {
                target.finish();
                return;
            }
            default: {
                StringBuilder sb = target.inputBuffer;
                // An empty buffer returns early, so deleteCharAt is never given an index into an
                // empty builder and the dots are not redrawn needlessly.
                if (sb.length() == 0) return;
                sb.deleteCharAt(PasswordHashUtils.getLastIndex(sb));
                // Runs after the deletion so the redraw reflects the shorter buffer.
                target.updateDots();
                return;
            }
        }
    }
}
