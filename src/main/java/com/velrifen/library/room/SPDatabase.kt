/*
 * Provides one Room database for the process, with a separate DAO for each scalar type and each
 * array type. getDatabase builds it on first use from the application context, so no activity is
 * held. It names the file by its absolute path in the public Documents folder through RoomUtils.
 * Main-thread queries are enabled, which lets DataStorageUtils call the DAOs directly from any
 * thread.
 */
package com.velrifen.library.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.velrifen.library.room.sp.BooleanArrayDao
import com.velrifen.library.room.sp.BooleanDao
import com.velrifen.library.room.sp.ByteArrayDao
import com.velrifen.library.room.sp.ByteDao
import com.velrifen.library.room.sp.FloatArrayDao
import com.velrifen.library.room.sp.FloatDao
import com.velrifen.library.room.sp.IntArrayDao
import com.velrifen.library.room.sp.IntDao
import com.velrifen.library.room.sp.LongArrayDao
import com.velrifen.library.room.sp.LongDao
import com.velrifen.library.room.sp.StringArrayDao
import com.velrifen.library.room.sp.StringDao

/**
 * Key-value store, one table per value type. Its implementation, SPDatabase_Impl, is kept by hand,
 * so this class has no @Database.
 */
abstract class SPDatabase : RoomDatabase() {
    abstract fun booleanDao(): BooleanDao
    abstract fun booleanArrayDao(): BooleanArrayDao
    abstract fun floatDao(): FloatDao
    abstract fun floatArrayDao(): FloatArrayDao
    abstract fun intDao(): IntDao
    abstract fun intArrayDao(): IntArrayDao
    abstract fun longDao(): LongDao
    abstract fun longArrayDao(): LongArrayDao
    abstract fun stringDao(): StringDao
    abstract fun stringArrayDao(): StringArrayDao
    abstract fun byteDao(): ByteDao
    abstract fun byteArrayDao(): ByteArrayDao

    companion object {
        /**
         * Written and read only inside the synchronized getDatabase, so concurrent first calls
         * still build a single instance.
         */
        private var INSTANCE: SPDatabase? = null

        @JvmStatic
        @Synchronized
        fun getDatabase(context: Context): SPDatabase {
            if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext, SPDatabase::class.java,
                    RoomUtils.getDatabaseFile("sp_database.db").absolutePath
                )
                    .allowMainThreadQueries()
                    .build()
            }
            return INSTANCE!!
        }
    }
}
