/*
 * Room access to the single-float table. Insert replaces a row with the same mKey, delete matches
 * by primary key, and query yields null for a missing key.
 */
package com.velrifen.library.room.sp

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FloatDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: FloatData)

    @Delete
    fun delete(vararg data: FloatData)

    @Query("delete from tb_float_sp")
    fun deleteAll()

    @Query("select * from tb_float_sp")
    fun getAll(): List<FloatData>

    @Query("select * from tb_float_sp where mKey=:mKey")
    fun query(mKey: String): FloatData?
}
