/*
 * Routes clicks on the account search screen by type code. Most branches change the activity's
 * isDeleteMode flag and then call refreshHistory, so the flag is always set before the refresh
 * runs. The default branch first records whatever the static Route.value holds as a history entry
 * and then leaves delete mode. The remaining codes close the screen or give a UiActionInvoker to
 * SplashAdManager.
 */
package account.callbacks;

import android.view.View;

import com.cytatro.eysfz.amvi1.account.activity.AmviAccountSearchActivity;

import app.collect.Route;
import app.crosshair.UiActionInvoker;
import splashad.SplashAdManager;

/**
 * {@link AmviAccountSearchActivity} 按钮点击的 {@link View.OnClickListener} 封装。按 {@code type} 区分：
 * <ul>
 *   <li>type 0：返回按钮 → finish</li>
 *   <li>type 1：经 {@link SplashAdManager} 调度 {@link UiActionInvoker}（7）</li>
 *   <li>type 2：进入删除模式 → isDeleteMode=true + refreshHistory</li>
 *   <li>type 3：退出删除模式 → isDeleteMode=false + refreshHistory</li>
 *   <li>其它 type：以 Route.value 保存历史 + isDeleteMode=false + refreshHistory</li>
 * </ul>
 */
public final class SearchClickListener implements View.OnClickListener {
    public final int type;
    public final AmviAccountSearchActivity activity;

    public SearchClickListener(AmviAccountSearchActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AmviAccountSearchActivity target = activity;
        switch (type) {
            case 0: {
                target.finish();
                return;
            }
            case 1: {
                // Mirrors the list screen's type 1 branch; only the invoker code differs, 7 here
                // instead of 6.
                SplashAdManager.runOnUiOrInvoke(
                        target,
                        new UiActionInvoker(7, target),
                        12
                );
                return;
            }
            case 2: {
                // The flag is assigned before refreshHistory so the redraw runs with delete mode
                // on.
                target.isDeleteMode = true;
                target.refreshHistory();
                return;
            }
            case 3: {
                target.isDeleteMode = false;
                target.refreshHistory();
                return;
            }
            // Covers type 4 and any other code. The saved term comes from shared static state at
            // click time, not from the clicked view.
            default: {
                target.saveHistory(Route.value);
                target.isDeleteMode = false;
                target.refreshHistory();
                return;
            }
        }
    }
}
