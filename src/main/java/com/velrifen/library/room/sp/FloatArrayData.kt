/*
 * Room row for the float-list table. The key is unique, and the list is stored through
 * FloatArrayConverter.
 */
package com.velrifen.library.room.sp

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "tb_floatarray_sp")
class FloatArrayData {
    @PrimaryKey
    var mKey = ""

    @ColumnInfo(name = "mValue")
    @TypeConverters(FloatArrayConverter::class)
    var mValue: ArrayList<Float> = ArrayList()
}
