/*
 * Robolectric tests of the contacts screen and the contacts edit screen, each opened the way
 * MainActivity opens it for the robot. The grids fill, and adds, saves and deletes complete, after
 * the click returns. Each check is therefore polled with waitFor until it holds. Server state is
 * read back through EMClient and the host's EXT field, so the tests check what the screens stored
 * as well as what they show.
 */
package com.hyphenate.easeim

import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMServer
import com.hyphenate.easeim.TestApp.app
import com.hyphenate.easeim.TestApp.info
import com.hyphenate.easeim.TestApp.nextStarted
import com.hyphenate.easeim.TestApp.seed
import com.hyphenate.easeim.TestApp.startApp
import com.hyphenate.easeim.TestApp.waitFor
import com.hyphenate.easeim.section.av.VideoCallActivity
import com.hyphenate.easeim.velrifen.contacts.ContactsActivity
import com.hyphenate.easeim.velrifen.contacts.ContactsEditActivity
import com.velrifen.easeim.R
import com.velrifen.library.easeim.ContactData
import com.velrifen.library.gson.JsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The qualifiers give every test the same screen size, so the grid lays out the same items each
 * run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1024dp-h768dp")
class ContactsScreensTest {
    /** The screen as the app opens it for the robot: MainActivity logs in, then onOpenContacts. */
    private fun <T : android.app.Activity> open(host: String, isEdit: Boolean, type: Class<T>): T {
        val main = startApp(host)
        main.get().onOpenContacts(isEdit)
        val intent = nextStarted()!!
        // MainActivity is destroyed once its intent is taken, so only the returned screen stays
        // alive.
        main.pause().stop().destroy()
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Reads only the children the grid has laid out; items outside them are not listed.
     */
    private fun names(grid: GridView) =
        (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Job 2: host name and friends in the grid, tap calls, add with hello and refresh, refusal. */
    @Test
    fun contactsScreenShowsCallsAndAdds() {
        // c_new exists on the server but is not seeded as a contact, so it is the one valid target
        // for an add.
        EMClient.getInstance().createAccount("c_new", TestApp.PW)
        seed("c_host", "c_f1", "c_f2")
        val screen = open("c_host", false, ContactsActivity::class.java)
        val grid = screen.findViewById<GridView>(R.id.gridView)
        waitFor("grid") { names(grid) == listOf("c_f1", "c_f2") }
        assertEquals("c_host", screen.findViewById<TextView>(R.id.tvHostName).text.toString())

        // Position 1 is c_f2; the video call intent must carry that id under the "username" extra.
        grid.performItemClick(grid.getChildAt(1), 1, 1)
        val call = nextStarted()!!
        assertEquals(VideoCallActivity::class.java.name, call.component!!.className)
        assertEquals("c_f2", call.getStringExtra("username"))

        fun add(name: String) {
            screen.findViewById<View>(R.id.tvAdd).performClick()
            val dialog = latestDialog()
            dialog.findViewById<EditText>(R.id.etInput).setText(name)
            dialog.findViewById<View>(R.id.btnOK).performClick()
        }
        // The messages received by to, as (sender, text) pairs, used to see whether an add sent
        // its greeting.
        fun hellos(to: String) = EMClient.getInstance().chatManager().getReceivedMessages(to).map { it.from to it.text }
        add("c_new")
        // One add must append c_new to the grid, deliver a greeting and show the contact_add_wait
        // toast before the wait ends.
        waitFor("added") {
            names(grid) == listOf("c_f1", "c_f2", "c_new") && hellos("c_new").isNotEmpty() &&
                ShadowToast.getTextOfLatestToast() == screen.getString(R.string.contact_add_wait)
        }
        // Exactly one greeting, sent from the host with the add_contact_hell text.
        assertEquals(listOf("c_host" to screen.getString(R.string.add_contact_hell)), hellos("c_new"))

        // Adding an existing friend is refused with em_friend_error; an unknown account gives a
        // toast that names it.
        add("c_f1")
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.em_friend_error) }
        add("c_nobody")
        waitFor("error toast") { ShadowToast.getTextOfLatestToast().contains("c_nobody") }
        // Neither refusal sends a greeting or changes the grid, which still holds three names.
        assertEquals(emptyList<Any>(), hellos("c_f1"))
        assertEquals(3, grid.childCount)

        // The help button shows the help panel, and the settings button opens the edit screen.
        screen.findViewById<View>(R.id.tvHelp).performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.llContactsHelp).visibility)
        screen.findViewById<View>(R.id.tvSettings).performClick()
        assertEquals(ContactsEditActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    /** Jobs 2 and 3: a contacts fetch the server refuses leaves both screens up. */
    @Test
    fun screensStayUpWhenTheServerRefusesTheContacts() {
        val before = Thread.getDefaultUncaughtExceptionHandler()
        val crashes = CopyOnWriteArrayList<Throwable>()
        // Every uncaught exception is collected, so a crash on any background thread fails the
        // check below.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            seed("g_host", "g_f1")
            // With the host account deleted, the server refuses the contacts fetch that both
            // screens start.
            EMServer.deleteAccount("g_host")
            open("g_host", false, ContactsActivity::class.java)
            open("g_host", true, ContactsEditActivity::class.java)
            // Gives the refused fetches time to finish on their threads before checking that
            // nothing crashed.
            Thread.sleep(500)
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    /** Job 3: auto-call up to three (a fourth refused), auto-answer, saved as ContactData in EXT; delete. */
    @Test
    fun editScreenSavesAutoCallAndAnswerAndDeletes() {
        // A host and four friends, so the edit grid is expected to hold four items.
        seed("d_host", "d_f1", "d_f2", "d_f3", "d_f4")
        val screen = open("d_host", true, ContactsEditActivity::class.java)
        val grid = screen.findViewById<GridView>(R.id.gridView)
        waitFor("grid") { grid.childCount == 4 }
        // The host's EXT is parsed afresh on each call, so it shows the latest save; it gives null
        // until EXT holds valid JSON.
        fun data() = JsonUtils.fromJson(info("d_host").ext, ContactData::class.java)
        fun click(position: Int, id: Int) = grid.getChildAt(position).findViewById<View>(id).performClick()
        // Each tick must add one name to calls: sizes 1, 2 and 3 after the ticks at positions 0, 1
        // and 2.
        for (i in 0..2) {
            click(i, R.id.cbCall)
            waitFor("call $i saved") { data()?.calls?.size == i + 1 }
        }
        // A fourth tick is refused with a dialog showing contact_auto_call_max formatted with 3,
        // and calls keeps only the first three.
        click(3, R.id.cbCall)
        waitFor("refusal") { latestDialog().findViewById<TextView>(R.id.tvMessage)?.text == screen.getString(R.string.contact_auto_call_max, 3) }
        click(1, R.id.cbAnswer)
        waitFor("answer saved") { data()?.answers == listOf("d_f2") }
        assertEquals(listOf("d_f1", "d_f2", "d_f3"), data()!!.calls)
        fun checked(position: Int, id: Int) = grid.getChildAt(position).findViewById<CheckBox>(id).isChecked
        // The boxes must agree with what EXT holds: first call ticked, fourth not, answer ticked
        // at position 1.
        waitFor("boxes from EXT") { checked(0, R.id.cbCall) && !checked(3, R.id.cbCall) && checked(1, R.id.cbAnswer) }

        // Deleting the first item after confirming removes d_f1 from the grid, from the saved
        // calls and from the server's contacts.
        click(0, R.id.ivDelete)
        latestDialog().findViewById<View>(R.id.btnOK).performClick()
        waitFor("deleted") { grid.childCount == 3 && data()?.calls == listOf("d_f2", "d_f3") }
        assertTrue("d_f1" !in EMClient.getInstance().contactManager().allContactsFromServer)
    }
}
