/*
 * A Room database holding the Overlay entity at schema version 2, which exposes the overlay DAO. A
 * single shared instance is built per process.
 */
package com.ralravex.streamkit.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ralravex.streamkit.model.Overlay

@Database(
    entities = [Overlay::class],
    version = 2,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room generates the implementation of this at build time.
     */
    abstract fun overlayDao(): OverlayDao

    companion object {
        private const val DATABASE_NAME = "streamkit_db"

        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            // The second null check inside the lock stops two threads that both passed the first
            // check from building two databases. The application context is used so that the
            // instance holds no activity.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    DATABASE_NAME
                )
                    // The earlier release's version 1 schema has no migration: its tables are
                    // dropped and made again instead of the open failing.
                    .fallbackToDestructiveMigrationFrom(1)
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
