/*
 * Room access to the int-list table. Insert overwrites any row sharing mKey, and query returns
 * null if that key has no row.
 */
package com.velrifen.library.room.sp

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface IntArrayDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: IntArrayData)

    @Delete
    fun delete(vararg data: IntArrayData)

    @Query("delete from tb_intarray_sp")
    fun deleteAll()

    @Query("select * from tb_intarray_sp")
    fun getAll(): List<IntArrayData>

    @Query("select * from tb_intarray_sp where mKey=:mKey")
    fun query(mKey: String): IntArrayData?
}
