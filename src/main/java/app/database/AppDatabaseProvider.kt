/*
 * Returns the shared AppDatabase, building it once under a class-level lock and storing it in
 * AppDatabase.instance for reuse.
 */
package app.database

import android.content.Context
import androidx.room.Room
import com.cytatro.eysfz.base.database.AppDatabase

class AppDatabaseProvider {

    fun getDatabase(context: Context): AppDatabase {
        return AppDatabase.instance ?: synchronized(AppDatabase::class.java) {
            // The second check inside the lock keeps two racing threads from both building a
            // database.
            AppDatabase.instance ?: Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "game_assistant_database"
            ).build().also {
                AppDatabase.instance = it
            }
        }
    }
}
