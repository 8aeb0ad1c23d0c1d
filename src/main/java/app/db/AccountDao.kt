package app.db

import androidx.room.RoomDatabase

/** The DAO behind AppDatabase.accountDao(): the database and the statements for table_account. */
class AccountDao(@JvmField val __db: RoomDatabase) {
    val db: RoomDatabase get() = __db
    internal val insertAdapter = RecordInsertAdapter(0)
    internal val updateAdapter = EntityUpdateAdapter(0)
}

typealias AccountQueries = AccountDao
