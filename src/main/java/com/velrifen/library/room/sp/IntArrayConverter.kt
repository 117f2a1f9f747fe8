/*
 * Room type converter that writes a list of ints as JSON text. It restores the list by parsing
 * into an int array and copying that into a list.
 */
package com.velrifen.library.room.sp

import android.text.TextUtils
import androidx.room.TypeConverter
import com.velrifen.library.gson.JsonUtils

class IntArrayConverter {
    @TypeConverter
    fun arrayToString(list: ArrayList<Int>): String? {
        return JsonUtils.toJson(list)
    }

    @TypeConverter
    fun stringToArray(json: String?): ArrayList<Int>? {
        // Both null and empty text map to an empty list, as does a null parse result.
        return if (TextUtils.isEmpty(json)) {
            ArrayList()
        } else {
            JsonUtils.fromJson(json!!, IntArray::class.java)?.toCollection(ArrayList()) ?: ArrayList()
        }
    }
}
