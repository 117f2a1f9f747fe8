/*
 * Room type converter that stores a list of booleans in one text column as JSON and parses that
 * text back into a list.
 */
package com.velrifen.library.room.sp

import android.text.TextUtils
import androidx.room.TypeConverter
import com.velrifen.library.gson.JsonUtils

class BooleanArrayConverter {
    @TypeConverter
    fun arrayToString(list: ArrayList<Boolean>): String? {
        return JsonUtils.toJson(list)
    }

    @TypeConverter
    fun stringToArray(json: String?): ArrayList<Boolean>? {
        // TextUtils.isEmpty is true for null or "", so both cases yield an empty list and the !!
        // below cannot throw.
        return if (TextUtils.isEmpty(json)) {
            ArrayList()
        } else {
            JsonUtils.fromJson(json!!, ArrayList<Boolean>().javaClass) ?: ArrayList()
        }
    }
}
