/*
 * Stores and reads strings by key through SPDatabase's string table, running each query on the
 * calling thread.
 */
package com.velrifen.library.room

import android.content.Context
import com.velrifen.library.room.sp.StringData

object DataStorageUtils {
    /**
     * Replaces any string saved under key.
     */
    fun saveString(context: Context, key: String, value: String) {
        val data = StringData()
        data.mKey = key
        data.mValue = value
        SPDatabase.getDatabase(context).stringDao().insert(data)
    }

    fun loadString(context: Context, key: String, defaultValue: String): String {
        val data: StringData? = SPDatabase.getDatabase(context).stringDao().query(key)
        // A key with no stored row falls back to defaultValue.
        return data?.mValue ?: defaultValue
    }
}
