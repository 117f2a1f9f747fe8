/*
 * Room access to the single-string table. Insert replaces a row sharing the key, deleteAll clears
 * every row, and query yields null for an absent key.
 */
package com.velrifen.library.room.sp

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StringDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: StringData)

    @Delete
    fun delete(vararg data: StringData)

    @Query("delete from tb_string_sp")
    fun deleteAll()

    @Query("select * from tb_string_sp")
    fun getAll(): List<StringData>

    @Query("select * from tb_string_sp where mKey=:mKey")
    fun query(mKey: String): StringData?
}
