/*
 * Room database over the single info table, exposed through a lazily built process-wide instance.
 * Callers get the DAO from the instance that getDatabase returns.
 */
package ru.galdaria.app.framework.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import ru.galdaria.app.framework.database.dao.InfoDao
import ru.galdaria.app.framework.database.entity.InfoEntity

/**
 * The version number is part of Room's schema check on open, so entity changes need it changed
 * too.
 */
@Database(entities = [InfoEntity::class], version = 3, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun infoDao(): InfoDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null
        fun getDatabase(context: Context): AppDatabase {
            // The volatile read skips the lock once the instance exists; only the first concurrent
            // callers ever contend for it.
            return INSTANCE ?: synchronized(this) {
                // Another thread may have built it while this one waited for the lock.
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "stories_database"
                )
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
