/*
 * Room row that maps a unique string key to one byte value, which defaults to zero.
 */
package com.velrifen.library.room.sp

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_byte_sp")
class ByteData {
    @ColumnInfo(name = "mValue")
    var mValue: Byte = 0

    @PrimaryKey
    var mKey = ""
}
