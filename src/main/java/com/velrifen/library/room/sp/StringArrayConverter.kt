/*
 * Room type converter that keeps a list of strings in one column as JSON text and parses the text
 * back into a list.
 */
package com.velrifen.library.room.sp

import android.text.TextUtils
import androidx.room.TypeConverter
import com.velrifen.library.gson.JsonUtils

class StringArrayConverter {
    @TypeConverter
    fun arrayToString(list: ArrayList<String>): String? {
        return JsonUtils.toJson(list)
    }

    @TypeConverter
    fun stringToArray(json: String?): ArrayList<String>? {
        // Empty or null text yields an empty list, and a null parse falls back to one too.
        return if (TextUtils.isEmpty(json)) {
            ArrayList()
        } else {
            JsonUtils.fromJson(json!!, ArrayList<String>().javaClass) ?: ArrayList()
        }
    }
}
