/*
 * Room type converter that saves a list of floats as JSON text. It rebuilds the list by parsing
 * into a float array and then copying the elements into a new list.
 */
package com.velrifen.library.room.sp

import android.text.TextUtils
import androidx.room.TypeConverter
import com.velrifen.library.gson.JsonUtils

class FloatArrayConverter {
    @TypeConverter
    fun arrayToString(list: ArrayList<Float>): String? {
        return JsonUtils.toJson(list)
    }

    @TypeConverter
    fun stringToArray(json: String?): ArrayList<Float>? {
        // The result is never null: empty or null text, or a null parse, becomes an empty list.
        return if (TextUtils.isEmpty(json)) {
            ArrayList()
        } else {
            JsonUtils.fromJson(json!!, FloatArray::class.java)?.toCollection(ArrayList()) ?: ArrayList()
        }
    }
}
