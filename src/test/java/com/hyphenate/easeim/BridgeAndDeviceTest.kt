/*
 * Robolectric tests that drive IBridgeManager, the crash handler and the badge manager through the
 * TestApp helpers. seed takes the host account first and then the names later expected as its
 * friends. Results that may arrive on other threads are polled with waitFor rather than read once.
 * Screens opened by a request are caught with nextStarted and rebuilt from that intent, so their
 * onCreate reads the same extras the app sent.
 */
package com.hyphenate.easeim

import android.app.NotificationManager
import android.content.Context
import android.os.Environment
import android.widget.TextView
import com.hyphenate.chat.EMServer
import com.hyphenate.chat.EMUserInfo.EMUserInfoType
import com.hyphenate.easecallkit.CallMembersActivity
import com.hyphenate.easeim.TestApp.app
import com.hyphenate.easeim.TestApp.login
import com.hyphenate.easeim.TestApp.nextStarted
import com.hyphenate.easeim.TestApp.seed
import com.hyphenate.easeim.TestApp.setOwn
import com.hyphenate.easeim.TestApp.startApp
import com.hyphenate.easeim.TestApp.waitFor
import com.hyphenate.easeim.badge.BadgeNumberManagerXiaoMi
import com.hyphenate.easeim.section.av.VideoCallActivity
import com.hyphenate.easeim.velrifen.IBridgeManager
import com.velrifen.library.easeim.Contacts
import com.velrifen.library.gson.JsonUtils
import com.velrifen.library.room.DataStorageUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class BridgeAndDeviceTest {
    /**
     * Reads the first child of the content view as a TextView, which fits screens whose whole
     * content is one TextView, as VideoCallActivity's is.
     */
    private fun shown(activity: android.app.Activity) =
        (activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text.toString()

    /** Job 4: a single call opens VideoCallActivity for that user (its nickname shown), several the call kit's screen. */
    @Test
    fun callsOpenTheCallScreensWithTheUserIds() {
        seed("k_host", "k_f1", "k_f2")
        // Only k_f1 gets a nickname. The k_f2 screen is therefore expected to fall back to the
        // user id, the branch VideoCallActivity takes for a missing or empty nickname.
        login("k_f1"); setOwn(EMUserInfoType.NICKNAME, "Kay")
        val main = startApp("k_host")
        val bridge = IBridgeManager(main.get())
        for ((user, text) in listOf("k_f1" to "Kay", "k_f2" to "k_f2")) {
            bridge.callVideo(user)
            // Each call must start exactly one activity; its intent is then used to build the
            // screen, so the shown text comes from the extras the bridge set.
            val call = nextStarted()!!
            assertEquals(VideoCallActivity::class.java.name, call.component!!.className)
            assertEquals(text, shown(Robolectric.buildActivity(VideoCallActivity::class.java, call).setup().get()))
        }
        // A comma-joined list; the members screen is expected to show one id per line, in the
        // order given.
        bridge.multipleCall("k_f1,k_f2")
        val call = nextStarted()!!
        assertEquals(CallMembersActivity::class.java.name, call.component!!.className)
        assertEquals("k_f1\nk_f2", shown(Robolectric.buildActivity(CallMembersActivity::class.java, call).setup().get()))
        // Runs MainActivity's onDestroy, which detaches it from EaseImManager before the next test
        // starts.
        main.pause().stop().destroy()
    }

    /** Job 5: the contacts JSON (host + friends) reaches the listener, and saveContacts keeps a copy. */
    @Test
    fun fetchedContactsJsonAndItsSavedCopy() {
        seed("j_host", "j_f1", "j_f2")
        // The host's EXT field is set to j_f2 and is expected back as host.ext in the JSON.
        setOwn(EMUserInfoType.EXT, "j_f2")
        var json: String? = null
        // A bare listener receives the answer here, so the JSON can be checked without
        // MainActivity forwarding it.
        val bridge = IBridgeManager(object : IBridgeManager.Listener {
            override fun onFetchContacts(contacts: String) { json = contacts }
        })
        bridge.fetchContacts()
        waitFor("contacts JSON") { json != null }
        val contacts = JsonUtils.fromJson(json!!, Contacts::class.java)!!
        assertEquals("j_host" to "j_f2", contacts.host!!.userId to contacts.host!!.ext)
        assertEquals(listOf("j_f1", "j_f2"), contacts.friends.map { it.userId })
        // The saved copy under KEY_GET_CONTACTS must equal the JSON just fetched, character for
        // character.
        IBridgeManager.saveContacts(app)
        waitFor("saved copy") { DataStorageUtils.loadString(app, "KEY_GET_CONTACTS", "") == json }

        EMServer.deleteAccount("j_host") // the server refuses the contacts from now on
        // Cleared so that the next wait passes only on the new answer.
        json = null
        bridge.fetchContacts()
        waitFor("an empty answer") { json != null }
        // A refused fetch still answers, with valid JSON whose host is null, rather than staying
        // silent.
        assertEquals(null, JsonUtils.fromJson(json!!, Contacts::class.java)!!.host)
    }

    /** Job 6: after the start, an uncaught exception in any thread is written to Downloads/EaseIm/<time>.log. */
    @Test
    fun uncaughtExceptionIsWrittenToALogFile() {
        val before = Thread.getDefaultUncaughtExceptionHandler()
        val passedOn = CopyOnWriteArrayList<String?>()
        // Installed before startApp, so the crash handler set in MainActivity.onCreate finds this
        // one as the default it replaces. The test expects it to hand the exception on exactly
        // once.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn += e.message } // the system's, ending the process
        try {
            seed("x_host")
            startApp("x_host").pause().stop().destroy()
            // Thrown on a new thread so the default handler, not the test thread, receives it;
            // join waits until that thread has ended.
            Thread { throw IllegalStateException("crash-x") }.apply { start(); join() }
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "EaseIm")
            // Matches names made of a four-digit year and two-digit fields joined by dashes, with
            // an underscore between the date and the time.
            fun logs() = dir.listFiles { f -> f.name.matches(Regex("""\d{4}-\d\d-\d\d_\d\d-\d\d-\d\d\.log""")) }.orEmpty()
            waitFor("log file") { logs().any { "IllegalStateException: crash-x" in it.readText() } }
            assertEquals(listOf("crash-x"), passedOn)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    /** Job 7: a badge notification with the count on a Xiaomi device (any letter case), none elsewhere. */
    @Test
    fun badgeOnlyOnXiaomi() {
        // The shadow records every notification posted, so counts and channels can be read back
        // afterwards.
        val nm = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        ShadowBuild.setManufacturer("Xiaomi"); ShadowBuild.setBrand("Xiaomi")
        BadgeNumberManagerXiaoMi.setXiaoMiBadgeNumber(app, 5)
        // Different letter case and a different brand, so a badge here shows that the decision
        // rests on the manufacturer, ignoring case.
        ShadowBuild.setManufacturer("xiaomi"); ShadowBuild.setBrand("Redmi")
        BadgeNumberManagerXiaoMi.setXiaoMiBadgeNumber(app, 2)
        // The badge count travels in Notification.number, in posting order: 5, then 2.
        assertEquals(listOf(5, 2), nm.allNotifications.map { it.number })
        ShadowBuild.setManufacturer("samsung"); ShadowBuild.setBrand("samsung")
        BadgeNumberManagerXiaoMi.setXiaoMiBadgeNumber(app, 7)
        // A non-matching manufacturer posts nothing, so the total stays at two.
        assertEquals(2, nm.allNotifications.size)
        assertTrue(nm.allNotifications.all { it.channelId == "badge" })
    }
}
