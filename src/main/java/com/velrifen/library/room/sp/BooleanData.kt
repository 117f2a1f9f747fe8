/*
 * Room row that maps a unique string key to one boolean, which defaults to false.
 */
package com.velrifen.library.room.sp

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_boolean_sp")
class BooleanData {
    @ColumnInfo(name = "mValue")
    var mValue = false

    @PrimaryKey
    var mKey = ""
}
