/*
 * Room access to the single-boolean table. Insert replaces any row with the same key, delete
 * matches rows by mKey, and query yields null when the key is absent.
 */
package com.velrifen.library.room.sp

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BooleanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: BooleanData)

    @Delete
    fun delete(vararg data: BooleanData)

    @Query("delete from tb_boolean_sp")
    fun deleteAll()

    @Query("select * from tb_boolean_sp")
    fun getAll(): List<BooleanData>

    @Query("select * from tb_boolean_sp where mKey=:mKey")
    fun query(mKey: String): BooleanData?
}
