/*
 * Room type converter that stores a list of longs as JSON text. It parses the text into a long
 * array and then copies that into a list on the way back.
 */
package com.velrifen.library.room.sp

import android.text.TextUtils
import androidx.room.TypeConverter
import com.velrifen.library.gson.JsonUtils

class LongArrayConverter {
    @TypeConverter
    fun arrayToString(list: ArrayList<Long>): String? {
        return JsonUtils.toJson(list)
    }

    @TypeConverter
    fun stringToArray(json: String?): ArrayList<Long>? {
        // Null or empty column text becomes an empty list, so callers get a list rather than null.
        return if (TextUtils.isEmpty(json)) {
            ArrayList()
        } else {
            JsonUtils.fromJson(json!!, LongArray::class.java)?.toCollection(ArrayList()) ?: ArrayList()
        }
    }
}
