/*
 * Forwards to Room's getColumnIndexOrThrow, so a column name missing from the statement raises an
 * error instead of giving -1.
 */
package account.callbacks

import androidx.sqlite.SQLiteStatement

/** Room's getColumnIndexOrThrow under the name of its Java facade, as the row readers call it. */
object SQLiteStatementUtil {
    fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(statement, name)
}
