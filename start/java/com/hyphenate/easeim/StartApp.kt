package com.hyphenate.easeim

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.hyphenate.EMCallBack
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMUserInfo
import com.velrifen.library.easeim.Contacts
import com.velrifen.library.easeim.EaseImConstant
import com.velrifen.library.easeim.EaseImManager
import com.velrifen.library.gson.JsonUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The app's start and the library's example: Robolectric is the host. It seeds the IM stand-in
 * (stubs/java: an in-memory server) through the client's own calls, starts MainActivity as the
 * launcher would, then plays the robot's side through a second EaseImManager and prints what each
 * request gave. Run with: mvn -q test -Pstart
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val im = EMClient.getInstance()

    @Test
    fun start() {
        // The IM server: three accounts; alice has a nickname; alice and bob are the robot's contacts.
        listOf("robot", "alice", "bob").forEach { im.createAccount(it, "secret") }
        await { im.login("alice", "secret", it) }
        im.userInfoManager().updateOwnInfoByAttribute(EMUserInfo.EMUserInfoType.NICKNAME, "Alice", ignore)
        await { im.login("robot", "secret", it) }
        await { im.contactManager().aysncAddContact("alice", "hello", it) }
        await { im.contactManager().aysncAddContact("bob", "hello", it) }

        // The robot's side: its own EaseImManager, whose listener hears the app.
        val heard = LinkedBlockingQueue<String>()
        val robot = EaseImManager()
        robot.robotListener = object : EaseImManager.RobotListener {
            override fun onCreate() { heard.add("onCreate") }
            override fun onDestroy() { heard.add("onDestroy") }
            override fun onContacts(contacts: Contacts) { heard.add(JsonUtils.toJson(contacts)) }
        }

        // The launcher's intent, with the account to log in with.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra(EaseImConstant.USER_NAME, "robot").putExtra(EaseImConstant.PASSWORD, "secret")
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        println("started ${launch.component!!.className} as robot; the robot side heard: ${next(heard)}")

        robot.openContacts(false)
        println("open contacts    -> screen opened: ${open(nextActivity())}")

        robot.fetchContacts()
        println("fetch contacts   -> the robot side received: ${next(heard)}")

        robot.callContacts("alice")
        val single = nextActivity()
        println("call alice       -> ${open(single)}, user id: ${single.getStringExtra(EaseImConstant.USER_NAME)}")

        robot.callContacts("alice,bob")
        val several = nextActivity()
        println("call alice,bob   -> ${open(several)}, user ids: " +
            several.getStringArrayExtra(EaseImConstant.MEMBERS)!!.joinToString())

        main.pause().stop().destroy()
        println("app closed; the robot side heard: ${next(heard)}")
    }

    /** Opens the screen that the app started, as Android would; gives its class name. */
    private fun open(intent: Intent): String {
        val name = intent.component!!.className
        Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup()
        return name
    }

    /** Runs the main looper until the robot side hears something (at most 10 s). */
    private fun next(heard: LinkedBlockingQueue<String>): String = poll { heard.poll() }

    /** Runs the main looper until the app starts an activity (at most 10 s). */
    private fun nextActivity(): Intent = poll { shadowOf(app).nextStartedActivity }

    private fun <T> poll(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        error("no answer within 10 s")
    }

    /** Calls the IM client and waits for its answer. */
    private fun await(call: (EMCallBack) -> Unit) {
        val done = CountDownLatch(1)
        var failure: String? = null
        call(object : EMCallBack {
            override fun onSuccess() = done.countDown()
            override fun onError(code: Int, error: String?) { failure = "$code $error"; done.countDown() }
            override fun onProgress(progress: Int, status: String?) {}
        })
        check(done.await(10, TimeUnit.SECONDS) && failure == null) { "IM: ${failure ?: "no answer"}" }
    }

    private val ignore = object : EMValueCallBack<String> {
        override fun onSuccess(value: String?) {}
        override fun onError(error: Int, errorMsg: String?) = error("IM: $error $errorMsg")
    }
}
