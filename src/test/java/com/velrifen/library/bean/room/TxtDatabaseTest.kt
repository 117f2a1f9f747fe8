/*
 * Exercises the text DAO on a Room database. Rows are inserted with a type, a subtype and an
 * enabled flag, then read by id, content and type, updated, and deleted. deleteAll runs first so
 * that every count and list below is exact.
 */
package com.velrifen.library.bean.room

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TxtDatabaseTest {
    private fun txt(type: String, content: String, subtype: String? = null, enable: Boolean = true) =
        TxtBean().also { it.type = type; it.content = content; it.subtype = subtype; it.enable = enable }

    @Test
    fun speechTextsAreStoredFoundUpdatedAndDeleted() {
        val dao = TxtDatabase.getDatabase(ApplicationProvider.getApplicationContext()).dao
        dao.deleteAll()
        // insert returns the new row id as a Long. toInt makes it match the Int that findById
        // takes.
        val hello = dao.insert(txt(TxtBean.TYPE_BROADCAST, "hello")).toInt()
        dao.insert(txt(TxtBean.TYPE_BROADCAST, "muted", enable = false))
        dao.insert(txt(TxtBean.TYPE_WELCOME, "welcome in", TxtBean.WELCOME_IN))
        dao.insert(txt(TxtBean.TYPE_WELCOME, "welcome out", TxtBean.WELCOME_OUT))
        // A welcome row without a subtype, used to show that the subtype filter leaves it out.
        dao.insert(txt(TxtBean.TYPE_WELCOME, "no subtype"))

        assertEquals(5, dao.findAll().size)
        assertEquals("hello", dao.findById(hello)?.content)
        assertNull(dao.findById(-1))
        assertEquals(hello, dao.findByContent(TxtBean.TYPE_BROADCAST, "hello")?.id)
        assertNull(dao.findByContent(TxtBean.TYPE_WELCOME, "hello"))
        // Without the enabled argument, both enabled and disabled rows match, in insert order.
        assertEquals(listOf("hello", "muted"), dao.findByType(TxtBean.TYPE_BROADCAST).map { it.content })
        // Passing false selects only the disabled rows.
        assertEquals(listOf("muted"), dao.findByType(TxtBean.TYPE_BROADCAST, false).map { it.content })
        // Type, enabled flag and subtype must all match, so the in-subtype row and the row with no
        // subtype drop out.
        assertEquals(listOf("welcome out"),
            dao.findByType(TxtBean.TYPE_WELCOME, true, TxtBean.WELCOME_OUT).map { it.content })

        val bean = dao.findById(hello)!!
        bean.content = "hello again"
        bean.enable = false
        dao.update(bean)
        // After the update, hello is also disabled, so it joins muted in the disabled list,
        // carrying its new content.
        assertEquals(listOf("hello again", "muted"), dao.findByType(TxtBean.TYPE_BROADCAST, false).map { it.content })

        dao.deleteById(hello)
        dao.delete(dao.findByContent(TxtBean.TYPE_BROADCAST, "muted")!!)
        // deleteById and delete on a found bean both remove rows, so no broadcast row is left.
        assertEquals(listOf<TxtBean>(), dao.findByType(TxtBean.TYPE_BROADCAST))
        dao.deleteAll()
        assertEquals(0, dao.findAll().size)
    }
}
