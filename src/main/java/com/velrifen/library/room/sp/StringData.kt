/*
 * Room row that maps a unique string key to one string value, which defaults to empty.
 */
package com.velrifen.library.room.sp

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_string_sp")
class StringData {
    @PrimaryKey
    var mKey = ""

    @ColumnInfo(name = "mValue")
    var mValue: String = ""
}
