/*
 * Room row that maps a unique string key to one int, which defaults to 0.
 */
package com.velrifen.library.room.sp

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_int_sp")
class IntData {
    @ColumnInfo(name = "mValue")
    var mValue = 0

    @PrimaryKey
    var mKey = ""
}
