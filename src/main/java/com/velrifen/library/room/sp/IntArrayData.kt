/*
 * Room row for the int-list table. Each unique key owns one list, stored as text through
 * IntArrayConverter.
 */
package com.velrifen.library.room.sp

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "tb_intarray_sp")
class IntArrayData {
    @PrimaryKey
    var mKey = ""

    @ColumnInfo(name = "mValue")
    @TypeConverters(IntArrayConverter::class)
    var mValue: ArrayList<Int> = ArrayList()
}
