/*
 * Room access to the byte-list table. A second insert with the same mKey replaces the first, and
 * query returns null when no row has that key.
 */
package com.velrifen.library.room.sp

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ByteArrayDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: ByteArrayData)

    @Delete
    fun delete(vararg data: ByteArrayData)

    @Query("delete from tb_bytearray_sp")
    fun deleteAll()

    @Query("select * from tb_bytearray_sp")
    fun getAll(): List<ByteArrayData>

    @Query("select * from tb_bytearray_sp where mKey=:mKey")
    fun query(mKey: String): ByteArrayData?
}
