/*
 * Room access to the float-list table. Inserting a row whose mKey already exists overwrites it,
 * and query returns null when the key is missing.
 */
package com.velrifen.library.room.sp

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FloatArrayDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: FloatArrayData)

    @Delete
    fun delete(vararg data: FloatArrayData)

    @Query("delete from tb_floatarray_sp")
    fun deleteAll()

    @Query("select * from tb_floatarray_sp")
    fun getAll(): List<FloatArrayData>

    @Query("select * from tb_floatarray_sp where mKey=:mKey")
    fun query(mKey: String): FloatArrayData?
}
