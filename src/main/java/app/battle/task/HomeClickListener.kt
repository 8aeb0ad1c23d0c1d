/*
 * Handles clicks on the home fragment's buttons, with type choosing the action. Type 0 starts
 * AmviBattleRecordSearchActivity from the fragment's activity. Types 1 to 4 pass a fixed result
 * label to setFilter. Any other type hands a UiActionInvoker to
 * SplashAdController.runOnUiOrInvoke.
 */
package app.battle.task

import android.content.Intent
import android.view.View
import app.crosshair.UiActionInvoker
import com.cytatro.eysfz.amvi2.AmviHomeFragment
import com.cytatro.eysfz.amvi2.activity.AmviBattleRecordSearchActivity
import splashad.SplashAdController

/**
 * 首页按钮点击：0 打开战绩搜索页，1-4 按对局结果筛选，其余交给 UiActionInvoker 执行。
 */
public class HomeClickListener(
    val fragment: AmviHomeFragment,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View): Unit {
        when(type){
            0->{
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the click arrives.
                val context = fragment.requireActivity()
                val intent = Intent(context, AmviBattleRecordSearchActivity::class.java)
                context.startActivity(intent)
            }
            1->{fragment.setFilter("全部")}
            2->{fragment.setFilter("胜利")}

            3->{fragment.setFilter("失败")}
            4->{fragment.setFilter("平局")}
            else->{
                SplashAdController.runOnUiOrInvoke(
                    fragment.requireActivity(),
                    UiActionInvoker(3, fragment),
                    12,
                )}
        }

    }
}
