/*
 * Checks the message channel between two EaseImManager instances, one set up as the app's side and
 * one as the robot's side. Requests sent from one side come out as listener calls on the other.
 * Messages travel through the queue from LCM.getMemq under the "EaseImManager" channel, so
 * delivery is not immediate and every check waits with waitFor. Listener calls from both sides
 * land in events.
 */
package com.velrifen.library.easeim

import com.velrifen.library.lcm.lcm.LCM
import com.velrifen.library.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class EaseImManagerTest {
    /**
     * A copy-on-write list lets listeners add entries while waitFor reads them.
     */
    private val events = CopyOnWriteArrayList<String>()

    /** The app's side: the mobile listener and the chat listener. */
    private fun mobileSide() = EaseImManager().apply {
        mobileListener = object : EaseImManager.MobileListener {
            override fun onFetchContacts() { events += "fetch" }
            override fun onOpenContacts(isEdit: Boolean) { events += "open:$isEdit" }
            override fun onCallVideo(userId: String) { events += "call:$userId" }
            override fun onCallMultiple(userIds: String) { events += "multiple:$userIds" }
            override fun onSetNickname(nickName: String) { events += "nickname:$nickName" }
        }
        easeIMChatListener = object : EaseImManager.EaseIMChatListener {
            override fun onReceived(key: String, value: String) { events += "chat:$key=$value" }
        }
    }

    /** The robot's side. */
    private fun robotSide() = EaseImManager().apply {
        robotListener = object : EaseImManager.RobotListener {
            override fun onCreate() { events += "created" }
            override fun onDestroy() { events += "destroyed" }
            override fun onContacts(contacts: Contacts) {
                events += "contacts:${contacts.host?.userId}:${contacts.friends.map { it.userId }}"
            }
        }
    }

    @Test
    fun everyRequestReachesTheListenerOnTheOtherSide() {
        val app = mobileSide()
        val robot = robotSide()
        robot.openContacts(false)
        robot.openContacts(true)
        robot.fetchContacts()
        robot.callContacts("alice")
        robot.callContacts("alice,bob")
        robot.setNickname("Robbie")
        robot.sendEaseIMChatMessage("greeting", "hi")
        app.onCreate(false)
        app.onCreate(true)
        // The contacts JSON has a host object with a userId and a friends array. It is reported as
        // "contacts:host1:[f1, f2]".
        app.setContacts("""{"host":{"userId":"host1"},"friends":[{"userId":"f1"},{"userId":"f2"}]}""")

        val expected = listOf(
            "open:false", "open:true", "fetch", "call:alice", "multiple:alice,bob", "nickname:Robbie",
            "chat:greeting=hi", "created", "contacts:host1:[f1, f2]", "destroyed"
        )
        // Nine events are awaited first, then onDestroy must bring the tenth. The sorted compare
        // checks the full set without regard to the order of arrival.
        assertTrue(events.toString(), waitFor { events.size >= expected.size - 1 })
        app.onDestroy()
        assertTrue(events.toString(), waitFor { events.size >= expected.size })
        assertEquals(expected.sorted(), events.sorted())
    }

    @Test
    fun emptyNicknameAndEmptyOrUnparsableContactsAreDropped() {
        val app = mobileSide()
        val robot = robotSide()
        // A later subscriber of the channel sees each message after the managers have handled it.
        val delivered = CopyOnWriteArrayList<String>()
        // Reads past the first string of each message and keeps the second. Four entries mean all
        // four messages went through the channel.
        LCM.getMemq().subscribe("EaseImManager") { _, _, ins -> ins.readUTF(); delivered += ins.readUTF() }
        robot.setNickname("")
        app.setContacts("")
        app.setContacts("not json")
        // A host given as a string rather than an object is dropped, just like empty text and
        // plain text.
        app.setContacts("""{"host":"nobody"}""")
        assertTrue(waitFor { delivered.size >= 4 })
        // None of the four messages produced a listener call on either side.
        assertEquals(listOf<String>(), events)
    }

    @Test
    fun aDestroyedManagerHearsNothingMore() {
        // The destroyed app-side manager is not kept. The robot's chat message and open request
        // then reach no listener.
        mobileSide().destroy()
        val delivered = CopyOnWriteArrayList<String>()
        LCM.getMemq().subscribe("EaseImManager") { _, _, ins -> delivered += ins.readUTF() }
        val robot = robotSide()
        robot.sendEaseIMChatMessage("greeting", "hi")
        robot.openContacts(false)
        // Once something has gone through the channel, events must still be empty.
        assertTrue(waitFor { delivered.isNotEmpty() })
        assertEquals(listOf<String>(), events)
    }
}
