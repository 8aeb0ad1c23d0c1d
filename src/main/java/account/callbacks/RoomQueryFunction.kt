/*
 * Runs small tasks chosen by an action code. Code 0 shows a non-blank message as a toast. Codes 10
 * and 11 read every row of the account table or the battle record table from a given
 * SQLiteConnection, newest uTime first. Callers get the result as Any? and must cast it: a
 * List<AccountBean> or List<BattleRecordBean> for the queries, and Unit for the toast. Each query
 * prepares one statement, resolves column positions by name before reading, builds one bean per
 * row, and closes the statement on every exit path. An unknown code throws
 * IllegalArgumentException.
 */
package account.callbacks

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.collect.AdSupportUtils
import app.regex.PasswordHashUtils
import com.cytatro.eysfz.base.database.bean.AccountBean
import com.cytatro.eysfz.base.database.bean.BattleRecordBean

class RoomQueryFunction(
    val action: Int
) : (Any?) -> Any? {

    override fun invoke(data: Any?): Any? {
        when (action) {
            0 -> {
                val regex = data as String
                // Input that PasswordHashUtils.isBlank reports as blank is dropped without a
                // toast; the function returns Unit either way.
                if (!PasswordHashUtils.isBlank(regex)) {
                    AdSupportUtils.showToast(regex)
                }
                return Unit
            }
            10 -> {
                val conn = data as SQLiteConnection
                // DESC puts the most recently updated row first, so rows with uTime 300, 100 and
                // 200 come back as 300, 200, 100.
                val sql = "SELECT * FROM table_account ORDER BY uTime DESC"
                val statement = conn.prepare(sql)
                try {
                    // Indices are looked up once by column name instead of being assumed from the
                    // SELECT * order, so adding or reordering table columns does not shift the
                    // mapping below.
                    val columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id")
                    val columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "gameName")
                    val columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "gameId")
                    val columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "account")
                    val columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "password")
                    val columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "gameType")
                    val columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "remark")
                    val columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cTime")
                    val columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uTime")

                    val resultList = mutableListOf<AccountBean>()
                    // step() advances one row per call and returns false after the last one, so an
                    // empty table yields an empty list, not null.
                    while (statement.step()) {
                        resultList.add(
                            AccountBean(
                                id          = statement.getLong(columnIndexOrThrow),
                                gameName    = statement.getText(columnIndexOrThrow2),
                                gameId      = statement.getText(columnIndexOrThrow3),
                                account     = statement.getText(columnIndexOrThrow4),
                                password    = statement.getText(columnIndexOrThrow5),
                                gameType    = statement.getText(columnIndexOrThrow6),
                                remark      = statement.getText(columnIndexOrThrow7),
                                cTime       = statement.getLong(columnIndexOrThrow8),
                                uTime       = statement.getLong(columnIndexOrThrow9)
                            )
                        )
                    }
                    // Returning from inside try still runs the finally block, so the statement is
                    // closed after the list is built.
                    return resultList
                } finally {
                    // Closing here also covers exceptions thrown while resolving columns or
                    // reading rows, so a failed query does not leave the statement open.
                    statement.close()
                }
            }
            11 -> {
                val conn = data as SQLiteConnection
                val sql = "SELECT * FROM table_battle_record ORDER BY uTime DESC"
                val statement = conn.prepare(sql)
                try {
                    // Same pattern as code 10, with a different table and bean: id, cTime and
                    // uTime are read as longs and every other column as text.
                    val idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id")
                    val titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title")
                    val rankLevelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rank")
                    val categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category")
                    val resultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "result")
                    val imageUrisIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "imageUris")
                    val remarkIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "remark")
                    val cTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cTime")
                    val uTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uTime")

                    val resultList = mutableListOf<BattleRecordBean>()
                    while (statement.step()) {
                        resultList.add(
                            BattleRecordBean(
                                id          = statement.getLong(idIndex),
                                title       = statement.getText(titleIndex),
                                rank        = statement.getText(rankLevelIndex),
                                category    = statement.getText(categoryIndex),
                                result      = statement.getText(resultIndex),
                                imageUris   = statement.getText(imageUrisIndex),
                                remark      = statement.getText(remarkIndex),
                                cTime       = statement.getLong(cTimeIndex),
                                uTime       = statement.getLong(uTimeIndex)
                            )
                        )
                    }
                    return resultList
                } finally {
                    statement.close()
                }
            }
            else -> throw IllegalArgumentException("action $action")
        }
    }
}
