/*
 * Room row for the string-list table. Its key column is named mKey, which the DAO's where clause
 * refers to.
 */
package com.velrifen.library.room.sp

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "tb_stringarray_sp")
class StringArrayData {
    @ColumnInfo(name = "mKey")
    @PrimaryKey
    var mKey = ""

    /**
     * The list is converted to and from text through StringArrayConverter.
     */
    @ColumnInfo(name = "mValue")
    @TypeConverters(StringArrayConverter::class)
    var mValue: ArrayList<String> = ArrayList()
}
