/*
 * Runs one battle record write on a given connection: kind 0 inserts it and returns the new row
 * id, any other kind updates it through the owner's update adapter.
 */
package app.db

import androidx.sqlite.SQLiteConnection
import com.cytatro.eysfz.base.database.bean.BattleRecordBean

// kind 0 inserts the battle record, any other kind updates it
internal class BattleRecordTransaction(
    private val owner: BattleRecordDao,
    private val bean: BattleRecordBean,
    private val kind: Int,
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> owner.insertAdapter.insertAndReturnId(connection, bean)
        else -> owner.updateAdapter.handle(connection, bean)
    }
}
