/*
 * Drives the started app from a robot-side EaseImManager and checks what each request does in the
 * app. seed creates the host and friend accounts, startApp launches MainActivity as the host, and
 * the robot listener records lifecycle and contact events. Each request is followed by a bounded
 * waitFor, because its answer arrives later through the main looper or the IM callbacks, not when
 * the call returns.
 */
package com.hyphenate.easeim

import com.hyphenate.chat.EMUserInfo
import com.hyphenate.easecallkit.CallMembersActivity
import com.hyphenate.easeim.TestApp.info
import com.hyphenate.easeim.TestApp.nextStarted
import com.hyphenate.easeim.TestApp.seed
import com.hyphenate.easeim.TestApp.startApp
import com.hyphenate.easeim.TestApp.waitFor
import com.hyphenate.easeim.section.av.VideoCallActivity
import com.hyphenate.easeim.velrifen.contacts.ContactsActivity
import com.hyphenate.easeim.velrifen.contacts.ContactsEditActivity
import com.velrifen.library.easeim.Contacts
import com.velrifen.library.easeim.EaseImManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /** Job 1: the robot side's requests reach the started app, and its answers come back. */
    @Test
    fun robotRequestsReachTheAppAndContactsComeBack() {
        seed("m_host", "m_f1", "m_f2")
        // A copy-on-write list lets listener callbacks add entries while waitFor reads it.
        val events = CopyOnWriteArrayList<String>()
        var contacts: Contacts? = null
        val robot = EaseImManager()
        robot.robotListener = object : EaseImManager.RobotListener {
            override fun onCreate() { events.add("create") }
            override fun onDestroy() { events.add("destroy") }
            override fun onContacts(c: Contacts) { contacts = c }
        }
        val main = startApp("m_host")
        // Creating MainActivity is what produces "create". The equality check also shows that no
        // "destroy" has arrived yet.
        waitFor("onCreate") { events == listOf("create") }

        // Pops the next activity the app started and returns its class name and extras. It returns
        // null when nothing has started since the last pop, so each check below loops until it
        // gets a result.
        fun started() = nextStarted()?.let { it.component!!.className to it.extras }
        var got: Pair<String, android.os.Bundle?>? = null
        robot.openContacts(false)
        waitFor("contacts screen") { started()?.also { got = it } != null }
        assertEquals(ContactsActivity::class.java.name, got!!.first)
        robot.openContacts(true)
        waitFor("edit screen") { started()?.also { got = it } != null }
        assertEquals(ContactsEditActivity::class.java.name, got!!.first)

        robot.fetchContacts()
        waitFor("contacts") { contacts != null }
        assertEquals("m_host", contacts!!.host!!.userId)
        // The friends come back in the order seed added them.
        assertEquals(listOf("m_f1", "m_f2"), contacts!!.friends.map { it.userId })

        robot.callContacts("m_f1")
        waitFor("single call") { started()?.also { got = it } != null }
        assertEquals(VideoCallActivity::class.java.name, got!!.first)
        assertEquals("m_f1", got!!.second!!.getString("username"))
        // A comma-separated list changes the target from the single video call screen to the
        // several-member screen, and the ids arrive split into the members array.
        robot.callContacts("m_f1,m_f2")
        waitFor("call of several") { started()?.also { got = it } != null }
        assertEquals(CallMembersActivity::class.java.name, got!!.first)
        assertEquals(listOf("m_f1", "m_f2"), got!!.second!!.getStringArray("members")!!.toList())

        robot.setNickname("Robbie")
        // The nickname is read back from the IM service, so this check passes only after the app
        // has written it to the host's own info.
        waitFor("nickname") { info("m_host").nickName == "Robbie" }

        main.pause().stop().destroy()
        waitFor("onDestroy") { events == listOf("create", "destroy") }
        robot.robotListener = null
    }
}
