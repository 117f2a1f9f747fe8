/*
 * Room row for the long-list table. The key is unique, and the list is persisted as text via
 * LongArrayConverter.
 */
package com.velrifen.library.room.sp

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "tb_longarray_sp")
class LongArrayData {
    @PrimaryKey
    var mKey = ""

    @ColumnInfo(name = "mValue")
    @TypeConverters(LongArrayConverter::class)
    var mValue: ArrayList<Long> = ArrayList()
}
