/*
 * Checks SPDatabase, a Room database that keeps key/value pairs in one table per value type,
 * together with DataStorageUtils on top of it. The tests cover defaults and overwriting by key,
 * the exact set of table names in sqlite_master, round-trips and deletes for scalar values, and
 * list columns whose elements must read back with their own element type.
 */
package com.velrifen.library.room

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.velrifen.library.room.sp.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SPDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun saveStringLoadsItBackDefaultWhenMissingLastSaveWins() {
        // Before anything is saved, the given default comes back.
        assertEquals("none", DataStorageUtils.loadString(context, "sp.name", "none"))
        DataStorageUtils.saveString(context, "sp.name", "first")
        assertEquals("first", DataStorageUtils.loadString(context, "sp.name", "none"))
        DataStorageUtils.saveString(context, "sp.name", "second")
        assertEquals("second", DataStorageUtils.loadString(context, "sp.name", "none"))
        // Saving the same key twice leaves a single row, so a later save replaces the earlier one
        // instead of adding another.
        assertEquals(1, SPDatabase.getDatabase(context).stringDao().getAll().count { it.mKey == "sp.name" })
    }

    @Test
    fun eachTypeLivesInTheTableItsEntityAndQueriesName() {
        DataStorageUtils.saveString(context, "sp.table", "kept")
        val sql = SPDatabase.getDatabase(context).openHelper.readableDatabase
        // generateSequence stops at the first null, that is, when the cursor runs out of rows.
        val tables = sql.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE 'tb%'").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
        }
        val types = listOf("boolean", "int", "long", "float", "string", "byte")
        // The names follow tb_<type>_sp and tb_<type>array_sp for six types, so there must be
        // exactly twelve tables whose names start with tb.
        assertEquals((types + types.map { it + "array" }).map { "tb_${it}_sp" }.toSet(), tables)
        // Reading the raw columns pins the table and the mKey and mValue column names, not only
        // the DAO's behaviour.
        sql.query("SELECT mValue FROM tb_string_sp WHERE mKey = ?", arrayOf("sp.table")).use {
            assertTrue(it.moveToFirst())
            assertEquals("kept", it.getString(0))
        }
    }

    @Test
    fun scalarTablesKeepTheirValuesAndDelete() {
        val db = SPDatabase.getDatabase(context)
        db.booleanDao().insert(BooleanData().apply { mKey = "b"; mValue = true })
        db.intDao().insert(IntData().apply { mKey = "i"; mValue = -7 })
        // 1L shl 40 is outside the Int range, so it checks that the column keeps the full long
        // value.
        db.longDao().insert(LongData().apply { mKey = "l"; mValue = 1L shl 40 })
        db.floatDao().insert(FloatData().apply { mKey = "f"; mValue = 1.5f })
        db.byteDao().insert(ByteData().apply { mKey = "y"; mValue = -3 })
        assertEquals(true, db.booleanDao().query("b")?.mValue)
        assertEquals(-7, db.intDao().query("i")?.mValue)
        assertEquals(1L shl 40, db.longDao().query("l")?.mValue)
        assertEquals(1.5f, db.floatDao().query("f")?.mValue)
        // The expected side needs toByte, because a bare -3 is an Int and would not equal a Byte.
        assertEquals((-3).toByte(), db.byteDao().query("y")?.mValue)
        assertNull(db.intDao().query("missing"))

        db.intDao().insert(IntData().apply { mKey = "i2"; mValue = 2 })
        // Only the key is set on the entity passed to delete, yet the row for i goes and i2 stays.
        db.intDao().delete(IntData().apply { mKey = "i" })
        assertEquals(listOf("i2"), db.intDao().getAll().map { it.mKey })
        db.intDao().deleteAll()
        assertEquals(0, db.intDao().getAll().size)
    }

    @Test
    fun listTablesReadBackTheirElementTypes() {
        val db = SPDatabase.getDatabase(context)
        db.intArrayDao().insert(IntArrayData().apply { mKey = "ia"; mValue = arrayListOf(1, 2, 3) })
        db.longArrayDao().insert(LongArrayData().apply { mKey = "la"; mValue = arrayListOf(1L shl 40, -1L) })
        db.floatArrayDao().insert(FloatArrayData().apply { mKey = "fa"; mValue = arrayListOf(0.5f, 2f) })
        // -128 is Byte.MIN_VALUE, the lowest value a byte can hold.
        db.byteArrayDao().insert(ByteArrayData().apply { mKey = "ya"; mValue = arrayListOf(1, -128) })
        db.booleanArrayDao().insert(BooleanArrayData().apply { mKey = "ba"; mValue = arrayListOf(true, false) })
        db.stringArrayDao().insert(StringArrayData().apply { mKey = "sa"; mValue = arrayListOf("a", "b c") })

        assertEquals(arrayListOf(1, 2, 3), db.intArrayDao().query("ia")?.mValue)
        assertEquals(arrayListOf(1L shl 40, -1L), db.longArrayDao().query("la")?.mValue)
        // single() also asserts that the float list table holds only this one row.
        assertEquals(arrayListOf(0.5f, 2f), db.floatArrayDao().getAll().single().mValue)
        assertEquals(arrayListOf<Byte>(1, -128), db.byteArrayDao().query("ya")?.mValue)
        assertEquals(arrayListOf(true, false), db.booleanArrayDao().query("ba")?.mValue)
        assertEquals(arrayListOf("a", "b c"), db.stringArrayDao().query("sa")?.mValue)

        // Inserting the key again with no value replaces the row, and the list then reads back
        // empty rather than null.
        db.stringArrayDao().insert(StringArrayData().apply { mKey = "sa" })
        assertEquals(arrayListOf<String>(), db.stringArrayDao().query("sa")?.mValue)
    }
}
