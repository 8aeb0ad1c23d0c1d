/*
 * Supplies Room with the UPDATE statement and its bindings for either account or battle record
 * rows, chosen once by kind. Room prepares the text from createQuery and then calls bind for each
 * entity, so both methods must agree on the table and on ten parameters in this order.
 */
package app.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.cytatro.eysfz.base.database.bean.AccountBean
import com.cytatro.eysfz.base.database.bean.BattleRecordBean

// kind 0 updates account rows, any other kind updates battle record rows
internal class EntityUpdateAdapter(private val kind: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    override fun createQuery(): String = when (kind) {
        // The id is bound twice, once as the new id value and once in WHERE, so a row is matched
        // and kept by its own id; OR ABORT stops the statement on a constraint clash.
        0 -> "UPDATE OR ABORT `table_account` SET `id` = ?,`gameName` = ?,`gameId` = ?,`account` = ?,`password` = ?,`gameType` = ?,`remark` = ?,`cTime` = ?,`uTime` = ? WHERE `id` = ?"
        else -> "UPDATE OR ABORT `table_battle_record` SET `id` = ?,`title` = ?,`rank` = ?,`category` = ?,`result` = ?,`imageUris` = ?,`remark` = ?,`cTime` = ?,`uTime` = ? WHERE `id` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                // A bean of the wrong type for this kind throws ClassCastException here.
                val bean = entity as AccountBean
                statement.bindLong(1, bean.id)
                statement.bindText(2, bean.gameName)
                statement.bindText(3, bean.gameId)
                statement.bindText(4, bean.account)
                statement.bindText(5, bean.password)
                statement.bindText(6, bean.gameType)
                statement.bindText(7, bean.remark)
                statement.bindLong(8, bean.cTime)
                statement.bindLong(9, bean.uTime)
                statement.bindLong(10, bean.id)
            }
            else -> {
                val bean = entity as BattleRecordBean
                statement.bindLong(1, bean.id)
                statement.bindText(2, bean.title)
                statement.bindText(3, bean.rank)
                statement.bindText(4, bean.category)
                statement.bindText(5, bean.result)
                statement.bindText(6, bean.imageUris)
                statement.bindText(7, bean.remark)
                statement.bindLong(8, bean.cTime)
                statement.bindLong(9, bean.uTime)
                statement.bindLong(10, bean.id)
            }
        }
    }
}
