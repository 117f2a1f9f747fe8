/*
 * Room row for the byte-list table, with the list kept in mValue as text via ByteArrayConverter.
 */
package com.velrifen.library.room.sp

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "tb_bytearray_sp")
class ByteArrayData {
    @PrimaryKey
    var mKey = ""

    @ColumnInfo(name = "mValue")
    @TypeConverters(ByteArrayConverter::class)
    var mValue: ArrayList<Byte> = ArrayList()
}
