/*
 * Room database over two entity tables, battle records and accounts, at schema version 1 with
 * schema export off. Room generates the two DAO getters, and db() hands creation to the provider
 * object stored in lock.
 */
package com.cytatro.eysfz.base.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.cytatro.eysfz.base.database.bean.AccountBean;
import com.cytatro.eysfz.base.database.bean.BattleRecordBean;

import app.database.AppDatabaseProvider;

import app.db.AccountDao;
import app.db.BattleRecordDao;

@Database(entities = {BattleRecordBean.class, AccountBean.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

	public static volatile AppDatabase instance;
	public static final AppDatabaseProvider lock = new AppDatabaseProvider();

	public abstract BattleRecordDao battleRecordDao();

	public abstract AccountDao accountDao();

	/** The app's one database, made on first use. */
	public static AppDatabase db(Context context) {
		// The whole lookup is delegated to the provider; this method never reads instance itself.
		return lock.getDatabase(context);
	}
}
