/*
 * Room access to the boolean-list table. Rows are keyed by mKey, so insert overwrites an existing
 * row with that key, and query returns null for an absent key.
 */
package com.velrifen.library.room.sp

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BooleanArrayDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: BooleanArrayData)

    @Delete
    fun delete(vararg data: BooleanArrayData)

    @Query("delete from tb_booleanarray_sp")
    fun deleteAll()

    @Query("select * from tb_booleanarray_sp")
    fun getAll(): List<BooleanArrayData>

    @Query("select * from tb_booleanarray_sp where mKey=:mKey")
    fun query(mKey: String): BooleanArrayData?
}
