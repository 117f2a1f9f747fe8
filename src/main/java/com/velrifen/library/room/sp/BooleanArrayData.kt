/*
 * Room row for the boolean-list table. It holds one list per unique key, kept as text through
 * BooleanArrayConverter.
 */
package com.velrifen.library.room.sp

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "tb_booleanarray_sp")
class BooleanArrayData {
    @PrimaryKey
    var mKey = ""

    @ColumnInfo(name = "mValue")
    @TypeConverters(BooleanArrayConverter::class)
    var mValue: ArrayList<Boolean> = ArrayList()
}
