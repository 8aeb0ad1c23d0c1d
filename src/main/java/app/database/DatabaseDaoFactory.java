/*
 * Each invoke() builds a new DAO over the stored AppDatabase_Impl, so the database handle is
 * captured once at construction and shared by every DAO this factory creates.
 */
package app.database;

import com.cytatro.eysfz.base.database.AppDatabase_Impl;

import kotlin.jvm.functions.Function0;

import app.db.AccountDao;
import app.db.BattleRecordDao;

/**
 * Creates one of the database's DAOs, chosen by {@code kind}.
 */
public final class DatabaseDaoFactory implements Function0<Object> {

    public final AppDatabase_Impl database;
    public final int kind;

    public DatabaseDaoFactory(final AppDatabase_Impl database, final int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public Object invoke() {
        final AppDatabase_Impl impl = this.database;
        switch (this.kind) {
            case 0:
                {
                    int marker = AppDatabase_Impl.classMarker;
                    return new AccountDao(impl);
                }
            // Every kind other than 0, negatives included, lands here, so only AccountDao or
            // BattleRecordDao can ever be returned.
            default:
                {
                    int marker = AppDatabase_Impl.classMarker;
                    return new BattleRecordDao(impl);
                }
        }
    }
}
