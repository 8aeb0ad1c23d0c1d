package app.db

import androidx.room.RoomDatabase

/** The DAO behind AppDatabase.battleRecordDao(): the database and the statements for table_battle_record. */
class BattleRecordDao(@JvmField val __db: RoomDatabase) {
    val db: RoomDatabase get() = __db
    internal val insertAdapter = RecordInsertAdapter(1)
    internal val updateAdapter = EntityUpdateAdapter(1)
}

typealias BattleRecordQueries = BattleRecordDao
