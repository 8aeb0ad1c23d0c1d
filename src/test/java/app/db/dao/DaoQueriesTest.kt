/*
 * Runs the account and battle-record DAOs against a Robolectric database: insert, lookup, update
 * and delete round trips, opening a pre-made database, and keeping the two tables apart. Each test
 * starts with the app context set and ends by closing and clearing the database singleton, so the
 * next test opens a new one.
 */
package app.db.dao

import android.app.Application
import app.permission.AppContextHolder
import com.cytatro.eysfz.base.database.AppDatabase
import com.cytatro.eysfz.base.database.bean.AccountBean
import com.cytatro.eysfz.base.database.bean.BattleRecordBean
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DaoQueriesTest {
    @Before
    fun setUp() {
        AppContextHolder.application = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() {
        // Closing and nulling the singleton keeps one test's rows out of the next.
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    @Test
    fun accountsAreInsertedFoundUpdatedAndDeleted() = runBlocking {
        val dao = AccountDao()
        val id = dao.insert(AccountBean(gameName = "王者荣耀", gameType = "MOBA", account = "a1", password = "p", uTime = 1))
        dao.insert(AccountBean(gameName = "原神", gameType = "RPG", account = "a2", password = "p", uTime = 2))
        assertTrue(id > 0)

        assertEquals(listOf("王者荣耀"), dao.getByType("MOBA").map { it.gameName })
        // A name match on 原 finds only the second row, while an empty pattern matches both.
        assertEquals(listOf("原神"), dao.getByNameLike("原").map { it.gameName })
        assertEquals(2, dao.getByNameLike("").size)

        val updated = dao.getByType("MOBA").single().copy(account = "changed", uTime = 3)
        // updateAccount answers with the row's id; an id with no row gives a failure.
        assertEquals(id, dao.updateAccount(updated).getOrThrow())
        assertEquals("changed", dao.getByType("MOBA").single().account)
        assertTrue(dao.updateAccount(updated.copy(id = 9999)).isFailure)

        // A second delete of the same id finds nothing and fails.
        assertEquals(listOf(id), dao.deleteByIds(listOf(id)).getOrThrow())
        assertTrue(dao.getByType("MOBA").isEmpty())
        assertTrue(dao.deleteByIds(listOf(id)).isFailure)
    }

    @Test
    fun aDatabaseThatHoldsTheSchemasHashOpens() = runBlocking {
        // The database file is made by hand with the account table, a Room master table holding an
        // identity hash, and version 1, so the DAO must open it as it is.
        RuntimeEnvironment.getApplication().openOrCreateDatabase("game_assistant_database", 0, null).use {
            it.execSQL("CREATE TABLE `table_account` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameName` TEXT NOT NULL, `gameId` TEXT NOT NULL, `account` TEXT NOT NULL, `password` TEXT NOT NULL, `gameType` TEXT NOT NULL, `remark` TEXT NOT NULL, `cTime` INTEGER NOT NULL, `uTime` INTEGER NOT NULL)")
            it.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            it.execSQL("INSERT INTO room_master_table VALUES(42, '75041a24c5decb51f2df645bbcfa2ba1')")
            it.version = 1
        }
        // Fields not named here take the bean's defaults.
        assertTrue(AccountDao().insert(AccountBean(gameName = "原神", account = "a")) > 0)
    }

    @Test
    fun battleRecordsKeepTheirOwnTable() = runBlocking {
        val dao = BattleRecordDao()
        val id = dao.insert(BattleRecordBean(title = "排位赛", result = "胜利", imageUris = "a|b"))
        assertTrue(id > 0)
        assertEquals(id, dao.updateBattleRecord(BattleRecordBean(id = id, title = "排位赛", result = "失败")).getOrThrow())
        // A battle record row leaves the account table empty.
        assertTrue(AccountDao().getByNameLike("").isEmpty())
        assertEquals(listOf(id), dao.deleteByIds(listOf(id)).getOrThrow())
    }
}
