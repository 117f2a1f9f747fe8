/*
 * Room access to the single-int table. Insert replaces a row with the same key, deleteAll empties
 * the table, and query gives null when the key is absent.
 */
package com.velrifen.library.room.sp

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface IntDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: IntData)

    @Delete
    fun delete(vararg data: IntData)

    @Query("delete from tb_int_sp")
    fun deleteAll()

    @Query("select * from tb_int_sp")
    fun getAll(): List<IntData>

    @Query("select * from tb_int_sp where mKey=:mKey")
    fun query(mKey: String): IntData?
}
