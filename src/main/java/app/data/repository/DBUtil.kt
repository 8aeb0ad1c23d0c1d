package app.data.repository

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

/** Room's performSuspending under the name of its Java facade, as the query jobs call it. */
object DBUtil {
    suspend fun <R> performSuspending(
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> R
    ): R = androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block)
}
