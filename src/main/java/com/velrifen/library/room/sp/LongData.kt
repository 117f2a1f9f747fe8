/*
 * Room row that maps a unique string key to one long value, which defaults to zero.
 */
package com.velrifen.library.room.sp

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_long_sp")
class LongData {
    @ColumnInfo(name = "mValue")
    var mValue: Long = 0

    @PrimaryKey
    var mKey = ""
}
