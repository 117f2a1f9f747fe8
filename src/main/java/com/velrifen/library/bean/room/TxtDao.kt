/*
 * Room access to TxtBean rows: writes replace on key conflict, lookups filter by id, type,
 * content, subtype and enable, and deletes go by id, by bean or for the whole table; every method
 * runs synchronously on the caller's thread.
 */
package com.velrifen.library.bean.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface TxtDao {
    /**
     * REPLACE makes a bean whose id already exists overwrite that row; the returned Long is the
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tb: TxtBean): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(tb: TxtBean)

    @Query("SELECT * FROM TxtBean")
    fun findAll(): List<TxtBean>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM TxtBean WHERE id = :id")
    fun findById(id: Int): TxtBean?

    @Query("SELECT * FROM TxtBean WHERE type = :type AND content = :content")
    fun findByContent(type: String, content: String): TxtBean?

    @Query("SELECT * FROM TxtBean WHERE type = :type")
    fun findByType(type: String): List<TxtBean>

    @Query("SELECT * FROM TxtBean WHERE type = :type AND enable = :enable")
    fun findByType(type: String, enable: Boolean): List<TxtBean>

    @Query("SELECT * FROM TxtBean WHERE type = :type AND subtype = :subtype AND enable = :enable")
    fun findByType(type: String, enable: Boolean, subtype: String): List<TxtBean>

    @Query("DELETE FROM TxtBean WHERE id = :id")
    fun deleteById(id:Int)

    /**
     * Room matches the row to delete by primary key, so only the bean's id matters.
     */
    @Delete
    fun delete(tb: TxtBean)

    @Query("DELETE FROM TxtBean")
    fun deleteAll()
}
