/*
 * Describes the app database's two-table schema to Room. It creates and drops the battle-record
 * and account tables, records the schema identity hash, and sets up change tracking when the
 * database opens. It also checks that each table's columns exactly match the expected layout. Room
 * calls createAllTables for a fresh file, and calls onPreMigrate, onPostMigrate and
 * onValidateSchema around migrations.
 */
package app.database

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.cytatro.eysfz.base.database.AppDatabase_Impl

@Suppress("unused", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")
/**
 * 数据库代理
 *
 * @property database 应用数据库
 */
class AppDatabaseOpenDelegate(val database: AppDatabase_Impl) : RoomOpenDelegate(
    version = 1,
    identityHash = "75041a24c5decb51f2df645bbcfa2ba1",
    legacyIdentityHash = "75041a24c5decb51f2df645bbcfa2ba1"
) {

    /**
     * 创建所有表
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // Every column is NOT NULL and id is an auto-incrementing integer key; IF NOT EXISTS lets
        // this run against a file that already has the table without failing.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `table_battle_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `rank` TEXT NOT NULL, `category` TEXT NOT NULL, `result` TEXT NOT NULL, `imageUris` TEXT NOT NULL, `remark` TEXT NOT NULL, `cTime` INTEGER NOT NULL, `uTime` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `table_account` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameName` TEXT NOT NULL, `gameId` TEXT NOT NULL, `account` TEXT NOT NULL, `password` TEXT NOT NULL, `gameType` TEXT NOT NULL, `remark` TEXT NOT NULL, `cTime` INTEGER NOT NULL, `uTime` INTEGER NOT NULL)")
        // room_master_table keeps a single row, id 42, whose identity_hash is the same string
        // passed as identityHash above; Room compares the two on open to detect a schema that no
        // longer matches.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '75041a24c5decb51f2df645bbcfa2ba1')")
    }

    /**
     * 删除所有表
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        // Only the two entity tables are dropped; room_master_table stays, and createAllTables
        // later rewrites its row through INSERT OR REPLACE.
        connection.execSQL("DROP TABLE IF EXISTS `table_battle_record`")
        connection.execSQL("DROP TABLE IF EXISTS `table_account`")
    }

    /**
     * 创建时触发
     */
    override fun onCreate(connection: SQLiteConnection) {
        // no additional setup
    }

    /**
     * 打开时触发
     */
    override fun onOpen(connection: SQLiteConnection) {
        val version = AppDatabase_Impl.schemaVersion
        // 内部初始化失效跟踪
        database.initInvalidationTracker(connection)
    }

    /**
     * 迁移前触发
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes Room's full-text-search sync triggers before migration steps run;
        // createAllTables declares no FTS table here.
        dropFtsSyncTriggers(connection)
    }

    /**
     * 迁移后触发
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
        // no additional setup
    }

    /**
     * 校验表模式
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Each table is checked the same way: build the expected TableInfo, read the live one, and
        // compare. The first mismatch returns a failure, so table_account is checked only after
        // table_battle_record passes.
        val _columnsTableBattleRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, SQL type, not-null, position in the primary key and default
        // value; id is position 1, the only key column, and every other column uses 0 with no
        // default.
        _columnsTableBattleRecord.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableBattleRecord.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableBattleRecord.put("rank", TableInfo.Column("rank", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableBattleRecord.put("category", TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableBattleRecord.put("result", TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableBattleRecord.put("imageUris", TableInfo.Column("imageUris", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableBattleRecord.put("remark", TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableBattleRecord.put("cTime", TableInfo.Column("cTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableBattleRecord.put("uTime", TableInfo.Column("uTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets require the live table to have no foreign keys and no indices, so an extra
        // index returned by read makes the comparison fail.
        val _foreignKeysTableBattleRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTableBattleRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTableBattleRecord: TableInfo = TableInfo("table_battle_record", _columnsTableBattleRecord, _foreignKeysTableBattleRecord, _indicesTableBattleRecord)
        // read queries the connection for the table's current columns, foreign keys and indices,
        // in the same TableInfo shape as the expected value.
        val _existingTableBattleRecord: TableInfo = read(connection, "table_battle_record")
        if (!_infoTableBattleRecord.equals(_existingTableBattleRecord)) {
            // The message names the table and its entity class and prints both layouts, so they
            // can be compared side by side.
            return ValidationResult(false, "table_battle_record(com.cytatro.eysfz.base.database.bean.BattleRecordBean).\n Expected:\n" + _infoTableBattleRecord + "\n Found:\n" + _existingTableBattleRecord)
        }
        val _columnsTableAccount: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTableAccount.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableAccount.put("gameName", TableInfo.Column("gameName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableAccount.put("gameId", TableInfo.Column("gameId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableAccount.put("account", TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableAccount.put("password", TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableAccount.put("gameType", TableInfo.Column("gameType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableAccount.put("remark", TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableAccount.put("cTime", TableInfo.Column("cTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableAccount.put("uTime", TableInfo.Column("uTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTableAccount: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTableAccount: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTableAccount: TableInfo = TableInfo("table_account", _columnsTableAccount, _foreignKeysTableAccount, _indicesTableAccount)
        val _existingTableAccount: TableInfo = read(connection, "table_account")
        if (!_infoTableAccount.equals(_existingTableAccount)) {
            return ValidationResult(false, "table_account(com.cytatro.eysfz.base.database.bean.AccountBean).\n Expected:\n" + _infoTableAccount + "\n Found:\n" + _existingTableAccount)
        }
        // Reached only when both tables match; success carries a null message.
        return ValidationResult(true, null)
    }
}
