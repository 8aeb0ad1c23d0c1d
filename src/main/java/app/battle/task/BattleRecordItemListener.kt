/*
 * Handles a tap on a row of the battle-record list. With type 0 it reads the row's
 * BattleRecordBean and passes it to the fragment's record popup. Otherwise it builds a centered
 * confirm dialog whose right button runs a BattleActionTask bound to the same adapter and row
 * index, then shows the dialog through AdnFunctionRegistry.
 */
package app.battle.task

import android.view.View
import app.ads.function.AdnFunctionRegistry
import app.battle.adapter.AccountItemAdapter
import app.battle.adapter.ItemClickListener
import app.popup.MessageDialogPopup
import com.cytatro.eysfz.R
import com.cytatro.eysfz.amvi2.AmviHomeFragment
import com.cytatro.eysfz.base.database.bean.BattleRecordBean

/**
 * 战绩列表条目点击：type 为 0 时展示该条记录，否则弹出删除确认框。
 */
public class BattleRecordItemListener(
    val fragment: AmviHomeFragment,
    val type: Int,
) : ItemClickListener {
    override fun onItemClick(
        adapter: AccountItemAdapter,
        view: View,
        i: Int,
    ): Unit {
        when(type){
            0->{
                // The cast assumes the adapter's item at index i is a BattleRecordBean; any other
                // item type throws ClassCastException.
                val bean = adapter.getItems()[i] as BattleRecordBean
                fragment.showRecordPopup(bean)
            }
            else->{
                val popup = MessageDialogPopup(
                    fragment.requireContext(),
                    R.layout.base_center_confirm_popup
                )
                popup.setContent("确定要删除该记录吗?删除后无法恢复")
                popup.setLeftText("取消")
                popup.setRightText("确认")
                popup.setOnRightClickListener(
                    BattleActionTask(
                        fragment = fragment,
                        adapter = adapter,
                        index = i,
                    )
                )
                AdnFunctionRegistry.showPopup(popup, fragment.requireContext())
            }
        }
    }
}
