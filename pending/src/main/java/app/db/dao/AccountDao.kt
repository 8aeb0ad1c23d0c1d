package app.db.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.db.AccountQueries
import app.db.AccountTransaction
import app.db.RawUpdateExecutor
import app.permission.AppContextHolder
import com.cytatro.eysfz.base.database.AppDatabase
import com.cytatro.eysfz.base.database.bean.AccountBean

class AccountDao {
    private val accountQueries: AccountQueries =
        AppDatabase.db(AppContextHolder.globalContext).accountDao()

    /**
     * Exceptions come back as a failed Result rather than being thrown.
     */
    suspend fun deleteByIds(ids: List<Long>): Result<List<Long>> = try {
        val sql = buildString {
            append("DELETE FROM table_account WHERE id in (")
            // Placeholder count equals ids.size, one "?" per id.
            appendPlaceholders(this, ids.size)
            append(")")
        }
        val count = performSuspending(
            accountQueries.db, false, true,
            RawUpdateExecutor(0, sql, ids)
        )
        // A partial delete, such as one id with no row, fails with the full ids list.
        if (count >= ids.size) {
            Result.success(ids)
        } else {
            Result.failure(Exception("table_account: 删除失败，未找到对应记录\n${ids}"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun updateAccount(bean: AccountBean): Result<Long> = try {
        val count = performSuspending(
            accountQueries.db, false, true,
            AccountTransaction(accountQueries, bean, 1)
        )
        // Only a positive count confirms a row with bean.id.
        if (count > 0) {
            Result.success(bean.id)
        } else {
            Result.failure(Exception("table_account: 更新失败，未找到对应记录\n$bean"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
