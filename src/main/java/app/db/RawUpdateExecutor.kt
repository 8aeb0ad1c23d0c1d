/*
 * Executes one SQL statement on a connection, binding each id as a long, and returns how many rows
 * it changed; both kinds take exactly the same steps.
 */
package app.db

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

// Runs the statement with each id bound in order and returns the number of changed rows
internal class RawUpdateExecutor(private val kind: Int, private val sql: String, private val args: List<Long>) : Function1<SQLiteConnection, Any?> {
    override fun invoke(db: SQLiteConnection): Any? = when (kind) {
        0 -> {
            val args = args
            val statement = db.prepare(sql)
            try {
                // SQLite parameters are numbered from 1, so ids [7, 9] go to the first and second
                // placeholders.
                var i = 1
                for (arg in args) {
                    statement.bindLong(i, arg)
                    i++
                }
                statement.step()
                getTotalChangedRows(db)
            } finally {
                // Closing in finally releases the statement even when binding or stepping throws.
                statement.close()
            }
        }
        else -> {val args2 = args
            val statement2 = db.prepare(sql)
            try {
                var i2 = 1
                for (arg2 in args2) {
                    statement2.bindLong(i2, arg2)
                    i2++
                }
                statement2.step()
                getTotalChangedRows(db)
            } finally {
                statement2.close()
            }}
    }
}
