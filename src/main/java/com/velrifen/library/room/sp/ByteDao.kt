/*
 * Room access to the single-byte table. Insert replaces any row sharing the key, deleteAll clears
 * the table, and query gives null for an unknown key.
 */
package com.velrifen.library.room.sp

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ByteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: ByteData)

    @Delete
    fun delete(vararg data: ByteData)

    @Query("delete from tb_byte_sp")
    fun deleteAll()

    @Query("select * from tb_byte_sp")
    fun getAll(): List<ByteData>

    @Query("select * from tb_byte_sp where mKey=:mKey")
    fun query(mKey: String): ByteData?
}
