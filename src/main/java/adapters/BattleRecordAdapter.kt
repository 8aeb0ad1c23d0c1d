/*
 * Fills the five text fields of a battle-record row from a BattleRecordBean and sets no click
 * listeners itself; any taps come from child listeners registered on the base adapter.
 */
package adapters

import adapter.AccountItemAdapter
import android.view.View
import android.widget.TextView
import com.cytatro.eysfz.R
import com.cytatro.eysfz.base.database.bean.BattleRecordBean

/** The battle records over amvi2_item_battle_record: title, result, rank, category and remark, with edit and delete. */
class BattleRecordAdapter : AccountItemAdapter(R.layout.amvi2_item_battle_record) {

    /**
     * Drops entries that are not BattleRecordBean, while bind casts every item, so submitted lists
     * must hold only records; a null item or an item of another type throws in bind.
     */
    override val items: List<BattleRecordBean> get() = super.items.filterIsInstance<BattleRecordBean>()

    override fun bind(view: View, item: Any?, position: Int) {
        val record = item as BattleRecordBean
        view.requireViewById<TextView>(R.id.tv_title).text = record.title
        view.requireViewById<TextView>(R.id.tv_result).text = record.result
        view.requireViewById<TextView>(R.id.tv_rank).text = record.rank
        view.requireViewById<TextView>(R.id.tv_category).text = record.category
        view.requireViewById<TextView>(R.id.tv_remark).text = record.remark
    }
}

typealias AccountListAdapter = adapter.AccountListAdapter
