/*
 * Runs NetUtils, RetrofitManager and NetBroadcastReceiver against a JDK HttpServer on a loopback
 * port and against Robolectric's ConnectivityManager shadow. The server starts when each test
 * instance is built and is stopped after the test, so every test gets its own port and base URL.
 * The assertions cover managers and service APIs cached per URL, reading lines with an empty
 * result on errors, broadcast addresses derived from an IP, and which connectivity changes reach a
 * registered listener.
 */
package com.velrifen.library.net

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class NetUtilsTest {
    /** A local HTTP server: /lines answers two lines, /echo a JSON object, anything else 404. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // One context on "/" catches every path; the echo branch puts the raw query string, not
        // just the value of q, into the JSON.
        createContext("/") { ex ->
            val (code, body) = when (ex.requestURI.path) {
                "/lines" -> 200 to "first\nsecond\n"
                "/echo" -> 200 to """{"said":"${ex.requestURI.query}"}"""
                else -> 404 to "missing"
            }
            val bytes = body.toByteArray()
            // The headers carry the body's byte length and must be sent before the body is
            // written; closing the body through use ends the exchange.
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }
    /**
     * Port 0 lets the OS choose a port, and server.address then reports the chosen one.
     */
    private val base = "http://127.0.0.1:${server.address.port}/"

    @After
    fun stop() = server.stop(0)

    /**
     * The Map return type means the manager's converter has to turn a JSON object into Map<String,
     * String>.
     */
    interface EchoApi {
        @GET("echo")
        fun echo(@Query("q") q: String): Call<Map<String, String>>
    }

    @Test
    fun retrofitManagerCallsTheServerThroughOneCachedServicePerUrl() {
        val manager = RetrofitManager.getInstance(base)
        assertSame(manager, RetrofitManager.getInstance(base))
        // The same base URL returns the cached manager, and a different URL returns a separate
        // one.
        assertNotSame(manager, RetrofitManager.getInstance(base + "other/"))
        val api = manager.getServiceApi(EchoApi::class.java)
        assertSame(api, manager.getServiceApi(EchoApi::class.java))
        // The server echoes the whole raw query, so hi comes back as q=hi.
        assertEquals(mapOf("said" to "q=hi"), api.echo("hi").execute().body())
    }

    @Test
    fun getFromUrlReadsLinesAndGivesNothingOnErrors() {
        val lines = NetUtils.getFromUrl(base + "lines")
        assertEquals(listOf("first", "second"), lines)
        assertEquals("firstsecond", NetUtils.list2String(lines))
        // A 404 answer and a malformed URL both give an empty list instead of an exception.
        assertEquals(listOf<String>(), NetUtils.getFromUrl(base + "nothing"))
        assertEquals(listOf<String>(), NetUtils.getFromUrl("not a url"))
    }

    @Test
    fun addressesAndBroadcastAddresses() {
        assertEquals("127.0.0.255", NetUtils.getBroadcastIP("127.0.0.1"))
        assertEquals("255.255.255.255", NetUtils.getBroadcastIP(""))
        assertTrue(NetUtils.getInetAddress("127.0.0.1")!!.isLoopbackAddress)
        assertNull(NetUtils.getInetAddress("no address"))
    }

    @Test
    fun netBroadcastReceiverReportsMobileAndWifiUntilUnregistered() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val cm = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The state and the connected flag both follow up; the 0 is the subtype and true marks the
        // network as available.
        fun info(type: Int, up: Boolean) = ShadowNetworkInfo.newInstance(
            if (up) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, up)
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, false))
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, true))
        val seen = mutableListOf<String>()
        val receiver = NetBroadcastReceiver()
        receiver.registerReceiver(context, object : NetBroadcastReceiver.NetConnectedListener {
            override fun netConnected(mobileConnected: Boolean, wifiConnected: Boolean) {
                seen += "$mobileConnected/$wifiConnected"
            }
        })
        // Each broadcast reaches the receiver only after the main looper is idled.
        val change = Intent("android.net.conn.CONNECTIVITY_CHANGE")
        context.sendBroadcast(change)
        ShadowLooper.idleMainLooper()
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, true))
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, false))
        context.sendBroadcast(change)
        ShadowLooper.idleMainLooper()
        // After unregistering, the third broadcast adds nothing, so seen holds exactly the two
        // reports.
        receiver.unregisterReceiver(context)
        context.sendBroadcast(change)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("false/true", "true/false"), seen)
    }
}
