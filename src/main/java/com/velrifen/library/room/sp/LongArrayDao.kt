/*
 * Room access to the long-list table. A repeated mKey on insert replaces the earlier row, and
 * query returns null when nothing matches.
 */
package com.velrifen.library.room.sp

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LongArrayDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: LongArrayData)

    @Delete
    fun delete(vararg data: LongArrayData)

    @Query("delete from tb_longarray_sp")
    fun deleteAll()

    @Query("select * from tb_longarray_sp")
    fun getAll(): List<LongArrayData>

    @Query("select * from tb_longarray_sp where mKey=:mKey")
    fun query(mKey: String): LongArrayData?
}
