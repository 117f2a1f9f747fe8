/*
 * Room row that maps a unique string key to one float, which defaults to 0.
 */
package com.velrifen.library.room.sp

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_float_sp")
class FloatData {
    @ColumnInfo(name = "mValue")
    var mValue = 0F

    @PrimaryKey
    var mKey = ""
}
