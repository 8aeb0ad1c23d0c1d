/*
 * Supplies the concrete Room database for AppDatabase. Each DAO is built once, on first request,
 * through DatabaseDaoFactory and then cached. Opening and schema work go to
 * AppDatabaseOpenDelegate. Change tracking and clearing both cover the two tables table_account
 * and table_battle_record.
 */
package com.cytatro.eysfz.base.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.database.AppDatabaseOpenDelegate
import app.database.DatabaseDaoFactory
import app.db.AccountDao
import app.db.BattleRecordDao
import kotlin.reflect.KClass

@Suppress("ClassName", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "LocalVariableName")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy mode is synchronized, so only one DAO is built even when threads race on
   * first use. accountDao casts this value, so index 0 of the factory must yield an AccountDao.
   */
  @JvmField
  public val accountDaoLazy: Lazy<Any> = lazy(DatabaseDaoFactory(this, 0))

  /**
   * Same scheme with index 1, which battleRecordDao casts to BattleRecordDao.
   */
  @JvmField
  public val battleRecordDaoLazy: Lazy<Any> = lazy(DatabaseDaoFactory(this, 1))

  public override fun createOpenDelegate(): RoomOpenDelegateMarker {
    val _openDelegate: RoomOpenDelegate = AppDatabaseOpenDelegate(this)
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The trailing names are the tables whose writes the tracker reports; both maps stay empty
    // because there are no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_battle_record",
        "table_account")
  }

  public override fun clearAllTables() {
    // false is the foreign-key flag, which fits entities that declare none; rows of both tables
    // are deleted.
    super.performClear(false, "table_battle_record", "table_account")
  }

  /**
   * Each DAO maps to an empty list because neither needs a type converter.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap[AccountDao::class] = emptyList()
    _typeConvertersMap[BattleRecordDao::class] = emptyList()
    return _typeConvertersMap
  }

  /**
   * No spec classes and, below, no auto-migrations are declared for schema version 1.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun accountDao(): AccountDao = accountDaoLazy.value as AccountDao

  public override fun battleRecordDao(): BattleRecordDao = battleRecordDaoLazy.value as BattleRecordDao

  /** Lets the open delegate start the invalidation tracker, which only a subclass may do. */
  internal fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  public companion object {
    @JvmField
    public val classMarker: Int = 0

    @JvmField
    public val schemaVersion: Int = 1
  }
}
