/*
 * Room type converter that writes a list of bytes as JSON text. It reads the text back by parsing
 * it into a byte array and copying that into a list.
 */
package com.velrifen.library.room.sp

import android.text.TextUtils
import androidx.room.TypeConverter
import com.velrifen.library.gson.JsonUtils

class ByteArrayConverter {
    @TypeConverter
    fun arrayToString(list: ArrayList<Byte>): String? {
        return JsonUtils.toJson(list)
    }

    @TypeConverter
    fun stringToArray(json: String?): ArrayList<Byte>? {
        // Null or empty text gives an empty list, and a null parse result does too.
        return if (TextUtils.isEmpty(json)) {
            ArrayList()
        } else {
            JsonUtils.fromJson(json!!, ByteArray::class.java)?.toCollection(ArrayList()) ?: ArrayList()
        }
    }
}
