/*
 * Handles deletes, updates and inserts on the battle record table in the same way as the account
 * DAO. Writes run inside a Room transaction. Delete and update turn the affected-row count into a
 * Result and catch exceptions. Insert returns its transaction's Long uncaught.
 */
package app.db.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.db.BattleRecordQueries
import app.db.BattleRecordTransaction
import app.db.RawUpdateExecutor
import app.permission.AppContextHolder
import com.cytatro.eysfz.base.database.AppDatabase
import com.cytatro.eysfz.base.database.bean.BattleRecordBean

class BattleRecordDao {
    val battleRecordQueries: BattleRecordQueries =
        AppDatabase.db(AppContextHolder.globalContext).battleRecordDao()

    suspend fun deleteByIds(ids: List<Long>): Result<List<Long>> = try {
        val sql = buildString {
            append("DELETE FROM table_battle_record WHERE id in (")
            appendPlaceholders(this, ids.size)
            append(")")
        }
        val count = performSuspending(
            battleRecordQueries.db, false, true,
            RawUpdateExecutor(1, sql, ids)
        ) as Int
        // A partial delete, such as two of three ids found, gives 2 < 3 and a failure, even though
        // those two rows are gone.
        if (count >= ids.size) {
            Result.success(ids)
        } else {
            Result.failure(Exception("table_battle_record: 删除失败，未找到对应记录\n${ids}"))
        }
    } catch (e: Exception) {
        // A failed cast of the count also ends up here.
        Result.failure(e)
    }

    suspend fun updateBattleRecord(bean: BattleRecordBean): Result<Long> = try {
        val count = performSuspending(
            battleRecordQueries.db, false, true,
            BattleRecordTransaction(battleRecordQueries, bean, 1)
        ) as Int
        // A count of zero means no row had the bean's id.
        if (count > 0) {
            Result.success(bean.id)
        } else {
            Result.failure(Exception("table_battle_record: 更新失败，未找到对应记录\n$bean"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** Adds the record; a zero id gets a new one, which is returned. */
    suspend fun insert(bean: BattleRecordBean): Long = performSuspending(
        battleRecordQueries.db, false, true,
        BattleRecordTransaction(battleRecordQueries, bean, 0)
    ) as Long
}
