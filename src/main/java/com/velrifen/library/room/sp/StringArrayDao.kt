/*
 * Room access to the string-list table. Insert overwrites a row with the same mKey, and query
 * returns null when the key is not stored.
 */
package com.velrifen.library.room.sp

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StringArrayDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: StringArrayData)

    @Delete
    fun delete(vararg data: StringArrayData)

    @Query("delete from tb_stringarray_sp")
    fun deleteAll()

    @Query("select * from tb_stringarray_sp")
    fun getAll(): List<StringArrayData>

    @Query("select * from tb_stringarray_sp where mKey=:mKey")
    fun query(mKey: String): StringArrayData?
}
