/*
 * Room database for the TxtBean table, kept as one process-wide instance in the companion.
 * getDatabase builds it on first call at the path RoomUtils gives and allows queries on the main
 * thread; destroyInstance drops the reference so the next call builds a new one.
 */
package com.velrifen.library.bean.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.velrifen.library.room.RoomUtils

@Database(entities = [TxtBean::class], version = 1)
abstract class TxtDatabase : RoomDatabase() {
    abstract val dao: TxtDao

    companion object {
        private var INSTANCE: TxtDatabase? = null
        @JvmStatic
        fun getDatabase(context: Context): TxtDatabase {
            if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext, TxtDatabase::class.java,
                    RoomUtils.getDatabaseFile("txt_database.db").absolutePath
                )
                    .allowMainThreadQueries()
                    .build()
            }
            return INSTANCE!!
        }

        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }
    }
}
