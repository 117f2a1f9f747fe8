/*
 * Holds the helpers the app tests share. IM accounts are seeded and users logged in through the
 * SDK's own calls, MainActivity is started from the launcher intent, and conditions are awaited
 * for at most 10 s. Callback-based SDK calls go through call, which blocks on a latch. Each step
 * therefore finishes, or fails the test, before the next one begins.
 */
package com.hyphenate.easeim

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.hyphenate.EMCallBack
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMUserInfo
import com.velrifen.library.easeim.EaseImConstant
import com.velrifen.library.waitFor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Test helpers: seeding the IM stand-in through its own calls, starting the app, bounded waits. */
object TestApp {
    const val PW = "pw"
    val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** Polls cond up to 10 s, running the main looper between tries. */
    fun waitFor(what: String, cond: () -> Boolean) = check(waitFor(10_000, cond)) { "timed out waiting for $what" }

    /** Accounts for host and friends (unique names per test), the friends as the host's contacts. */
    fun seed(host: String, vararg friends: String) {
        (listOf(host) + friends).forEach { EMClient.getInstance().createAccount(it, PW) }
        // The host logs in first, so each contact request below is added to the host's list.
        login(host)
        // Each contact request is awaited before the next one starts.
        friends.forEach { f -> call { EMClient.getInstance().contactManager().aysncAddContact(f, "hi", it) } }
    }

    fun login(user: String) = call { EMClient.getInstance().login(user, PW, it) }

    fun setOwn(type: EMUserInfo.EMUserInfoType, value: String) {
        EMClient.getInstance().userInfoManager().updateOwnInfoByAttribute(type, value, object : EMValueCallBack<String> {
            override fun onSuccess(v: String?) {}
            override fun onError(e: Int, m: String?) = error(m ?: "")
        })
    }

    /**
     * result is read as soon as the fetch returns, so the callback must already have run. If it
     * has not, result!! throws.
     */
    fun info(user: String): EMUserInfo {
        var result: EMUserInfo? = null
        EMClient.getInstance().userInfoManager().fetchUserInfoByUserId(arrayOf(user), object : EMValueCallBack<Map<String, EMUserInfo>> {
            override fun onSuccess(v: Map<String, EMUserInfo>) { result = v[user] }
            override fun onError(e: Int, m: String?) = error(m ?: "")
        })
        return result!!
    }

    private fun call(f: (EMCallBack) -> Unit) {
        val done = CountDownLatch(1)
        var failure: String? = null
        f(object : EMCallBack {
            override fun onSuccess() = done.countDown()
            override fun onError(code: Int, error: String?) { failure = error; done.countDown() }
            override fun onProgress(p: Int, s: String?) {}
        })
        // Fails on a 10 s timeout or on onError. For example, a call that never answers throws "IM
        // call failed: null".
        check(done.await(10, TimeUnit.SECONDS) && failure == null) { "IM call failed: $failure" }
    }

    /** MainActivity started as the launcher would, with the user's name and password. */
    fun startApp(user: String): ActivityController<MainActivity> {
        // The launcher intent starts MainActivity the way a real launch would. The two extras
        // carry the user name and the shared PW.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra(EaseImConstant.USER_NAME, user).putExtra(EaseImConstant.PASSWORD, PW)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /**
     * Each call pops one intent from the application's record of started activities. It returns
     * null when nothing new has started.
     */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity
}
