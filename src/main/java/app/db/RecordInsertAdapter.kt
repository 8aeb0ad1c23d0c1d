/*
 * Supplies Room with the INSERT statement and bindings for account or battle record rows, chosen
 * by kind; Room prepares the createQuery text and calls bind per entity, and the nine bound values
 * must follow the column order.
 */
package app.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.cytatro.eysfz.base.database.bean.AccountBean
import com.cytatro.eysfz.base.database.bean.BattleRecordBean

// kind 0 inserts account rows, any other kind inserts battle record rows
internal class RecordInsertAdapter(private val kind: Int) : EntityInsertAdapter<Any>() {
    override fun createQuery(): String = when (kind) {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new row id, while a nonzero
        // id such as 5 is written as given; OR REPLACE deletes any row it clashes with on a unique
        // key before inserting.
        0 -> "INSERT OR REPLACE INTO `table_account` (`id`,`gameName`,`gameId`,`account`,`password`,`gameType`,`remark`,`cTime`,`uTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `table_battle_record` (`id`,`title`,`rank`,`category`,`result`,`imageUris`,`remark`,`cTime`,`uTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val bean = entity as AccountBean
                // Unlike the update adapter, no trailing WHERE id is bound here.
                statement.bindLong(1, bean.id)
                statement.bindText(2, bean.gameName)
                statement.bindText(3, bean.gameId)
                statement.bindText(4, bean.account)
                statement.bindText(5, bean.password)
                statement.bindText(6, bean.gameType)
                statement.bindText(7, bean.remark)
                statement.bindLong(8, bean.cTime)
                statement.bindLong(9, bean.uTime)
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
            }
        }
    }
}
