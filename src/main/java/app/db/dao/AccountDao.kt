/*
 * Runs account-table SQL for coroutine callers through Room's performSuspending on the database
 * that the account queries object holds. Deletes and updates run writable inside a transaction and
 * turn their affected-row count into a Result, catching exceptions as failures. Insert returns the
 * Long its transaction yields and lets exceptions propagate. Both reads share one helper that
 * binds a single text argument and maps each row into an AccountBean by column name.
 */
package app.db.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.db.AccountQueries
import app.db.AccountTransaction
import app.db.RawUpdateExecutor
import app.permission.AppContextHolder
import com.cytatro.eysfz.base.database.AppDatabase
import com.cytatro.eysfz.base.database.bean.AccountBean

class AccountDao {
    val accountQueries: AccountQueries =
        AppDatabase.db(AppContextHolder.globalContext).accountDao()

    suspend fun deleteByIds(ids: List<Long>): Result<List<Long>> = try {
        val sql = buildString {
            append("DELETE FROM table_account WHERE id in (")
            // For three ids this writes "?,?,?", so there is one bound slot per id.
            appendPlaceholders(this, ids.size)
            append(")")
        }
        val count = performSuspending(
            accountQueries.db, false, true,
            RawUpdateExecutor(0, sql, ids)
        ) as Int
        // Success needs at least one deleted row per id. For example, ids [4, 4] can delete only
        // one row, which gives 1 < 2 and a failure. An empty list gives 0 >= 0 and succeeds if the
        // statement runs.
        if (count >= ids.size) {
            Result.success(ids)
        } else {
            Result.failure(Exception("table_account: 删除失败，未找到对应记录\n${ids}"))
        }
    } catch (e: Exception) {
        // Any exception, including a failed cast of the count, is returned as a failure.
        Result.failure(e)
    }

    suspend fun updateAccount(bean: AccountBean): Result<Long> = try {
        val count = performSuspending(
            accountQueries.db, false, true,
            AccountTransaction(accountQueries, bean, 1)
        ) as Int
        if (count > 0) {
            Result.success(bean.id)
        } else {
            Result.failure(Exception("table_account: 更新失败，未找到对应记录\n$bean"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** Adds the account; a zero id gets a new one, which is returned. */
    suspend fun insert(bean: AccountBean): Long = performSuspending(
        accountQueries.db, false, true,
        AccountTransaction(accountQueries, bean, 0)
    ) as Long

    /** The accounts of one game type, last changed first. */
    suspend fun getByType(gameType: String): List<AccountBean> =
        query("SELECT * FROM table_account WHERE gameType = ? ORDER BY uTime DESC", gameType)

    /** The accounts whose game name contains [gameName], last changed first. */
    suspend fun getByNameLike(gameName: String): List<AccountBean> =
        query("SELECT * FROM table_account WHERE gameName LIKE '%' || ? || '%' ORDER BY uTime DESC", gameName)

    /**
     * The query runs read-only and outside a transaction, and the statement lives only inside this
     * block.
     */
    private suspend fun query(sql: String, arg: String): List<AccountBean> =
        performSuspending(accountQueries.db, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                // Each query has one placeholder. In getByNameLike the argument is wrapped in % on
                // both sides, so any % or _ in it still acts as a wildcard.
                statement.bindText(1, arg)
                val result = mutableListOf<AccountBean>()
                while (statement.step()) {
                    // Columns are found by name on every row, so a missing column throws.
                    result.add(
                        AccountBean(
                            id = statement.getLong(getColumnIndexOrThrow(statement, "id")),
                            gameName = statement.getText(getColumnIndexOrThrow(statement, "gameName")),
                            gameId = statement.getText(getColumnIndexOrThrow(statement, "gameId")),
                            account = statement.getText(getColumnIndexOrThrow(statement, "account")),
                            password = statement.getText(getColumnIndexOrThrow(statement, "password")),
                            gameType = statement.getText(getColumnIndexOrThrow(statement, "gameType")),
                            remark = statement.getText(getColumnIndexOrThrow(statement, "remark")),
                            cTime = statement.getLong(getColumnIndexOrThrow(statement, "cTime")),
                            uTime = statement.getLong(getColumnIndexOrThrow(statement, "uTime"))
                        )
                    )
                }
                result
            } finally {
                // The statement is freed even when binding, stepping or a column lookup throws.
                statement.close()
            }
        }
}
