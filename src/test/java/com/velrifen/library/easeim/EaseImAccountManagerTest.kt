/*
 * Checks the account manager against a local vendor server. A token is fetched with the client
 * credentials and used to unregister an IM account, and feedback is posted and recorded by the
 * server. Each server is kept in servers and closed after the test. BASE_URL is set per test and
 * is read by the calls made after it.
 */
package com.velrifen.library.easeim

import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.velrifen.library.easeim.ServerReq.FeedBackReq
import com.velrifen.stubs.server.VendorServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EaseImAccountManagerTest {
    private val servers = mutableListOf<VendorServer>()

    @After
    fun tearDown() = servers.forEach { it.close() }

    private fun server(id: String = "YOUR_CLIENT_ID", secret: String = "YOUR_CLIENT_SECRET") =
        VendorServer(id, secret).also { servers += it }

    /**
     * ok is read as soon as login returns, so only a callback that has already run counts as
     * success.
     */
    private fun canLogIn(user: String): Boolean {
        var ok = false
        EMClient.getInstance().login(user, "pw", object : EMCallBack {
            override fun onSuccess() { ok = true }
            override fun onError(code: Int, error: String?) {}
            override fun onProgress(progress: Int, status: String?) {}
        })
        return ok
    }

    @Test
    fun tokenUnregisterAndFeedbackReachTheVendorServer() {
        val server = server()
        EaseImAccountManager.BASE_URL = server.url()
        // nanoTime keeps the account name unique on every run, so createAccount never meets an
        // existing user.
        val user = "acct${System.nanoTime()}"
        EMClient.getInstance().createAccount(user, "pw")
        assertTrue(canLogIn(user))

        val token = EaseImAccountManager.getServerToken()
        assertTrue(token, token.startsWith("bearer "))
        EaseImAccountManager.unregisterAccount(token, user)
        // Once the account is unregistered, the same login must fail.
        assertFalse(canLogIn(user))

        val req = FeedBackReq().apply { userid = user; title = "sound"; content = "too loud" }
        assertTrue(EaseImAccountManager.getTSIApi().feedback(req).execute().body()!!.flag)
        assertEquals("too loud", server.feedback().single().get("content").asString)
    }

    @Test
    fun refusedTokenGivesEmptyAndAChangedUrlReachesLaterCalls() {
        EaseImAccountManager.BASE_URL = server().url()
        assertNotEquals("", EaseImAccountManager.getServerToken())
        // This server was built with other credentials, so the manager's default pair no longer
        // matches. getServerToken then answers "" instead of throwing, which also shows the new
        // URL reached this call.
        EaseImAccountManager.BASE_URL = server("other-client", "other-secret").url()
        assertEquals("", EaseImAccountManager.getServerToken())
    }
}
