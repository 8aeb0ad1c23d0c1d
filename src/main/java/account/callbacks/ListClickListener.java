/*
 * Maps each clickable view on the account list screen to a single action through a type code fixed
 * at construction. Codes 3 and above change the list's game filter by passing a category label to
 * setGameFilter. Lower codes close the screen, open the search screen, or give a UiActionInvoker
 * to SplashAdManager to run. Because the code is final, each button needs its own listener
 * instance.
 */
package account.callbacks;

import android.content.Intent;
import android.view.View;

import com.cytatro.eysfz.amvi1.account.activity.AmviAccountListActivity;
import com.cytatro.eysfz.amvi1.account.activity.AmviAccountSearchActivity;

import app.crosshair.UiActionInvoker;
import splashad.SplashAdManager;

/**
 * {@link AmviAccountListActivity} 按钮点击的 {@link View.OnClickListener} 封装。按 {@code type} 区分：
 * <ul>
 *   <li>type 0：返回按钮 → finish</li>
 *   <li>type 1：经 {@link SplashAdManager} 调度 {@link UiActionInvoker}（6）</li>
 *   <li>type 2：跳到搜索页 {@code AmviAccountSearchActivity}</li>
 *   <li>type 3～6 及其它 type：按游戏分类筛选</li>
 * </ul>
 */
public final class ListClickListener implements View.OnClickListener {
    public final int                   type;
    public final AmviAccountListActivity activity;

    public ListClickListener(AmviAccountListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AmviAccountListActivity target = activity;
        switch (type) {
            case 0: {
                target.finish();
                return;
            }
            case 1: {
                // The invoker is not run here; runOnUiOrInvoke receives it along with the activity
                // and decides when to call it.
                SplashAdManager.runOnUiOrInvoke(
                        target,
                        new UiActionInvoker(6, target),
                        12
                );
                return;
            }
            case 2: {
                // Opens search on top of this screen; the list activity stays alive underneath.
                target.startActivity(new Intent(target, AmviAccountSearchActivity.class));
                return;
            }
            case 3: {
                // Code 3 passes the catch-all label, and codes 4 to 6 pass single categories.
                target.setGameFilter("全部");
                return;
            }
            case 4: {
                target.setGameFilter("MOBA");
                return;
            }
            case 5: {
                target.setGameFilter("RPG");
                return;
            }
            case 6: {
                target.setGameFilter("射击");
                return;
            }
            // Covers 7 and any other unlisted code, so an unexpected type applies this filter
            // instead of failing.
            default: {
                target.setGameFilter("策略");
                return;
            }
        }
    }
}
