/*
 * Runs one account write on a given connection: kind 0 inserts it and returns the new row id, any
 * other kind updates it and returns the changed row count.
 */
package app.db

import androidx.sqlite.SQLiteConnection
import com.cytatro.eysfz.base.database.bean.AccountBean

// kind 0 inserts the account, any other kind updates it
internal class AccountTransaction(
    private val owner: AccountDao,
    private val bean: AccountBean,
    private val kind: Int,
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> owner.insertAdapter.insertAndReturnId(connection, bean)
        else -> owner.updateAdapter.handle(connection, bean)
    }
}
