/*
 * Room access to the single-long table. Insert replaces a row with the same mKey, delete matches
 * rows by key, and query yields null for an unknown key.
 */
package com.velrifen.library.room.sp

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LongDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: LongData)

    @Delete
    fun delete(vararg data: LongData)

    @Query("delete from tb_long_sp")
    fun deleteAll()

    @Query("select * from tb_long_sp")
    fun getAll(): List<LongData>

    @Query("select * from tb_long_sp where mKey=:mKey")
    fun query(mKey: String): LongData?
}
