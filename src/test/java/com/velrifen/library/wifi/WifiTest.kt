/*
 * Tests WifiUtils and WiFiBroadcastReceiver against the WifiManager and NetworkInfo shadows. Scan,
 * connect, forget and reconnect calls are checked through the configured networks and the last
 * enabled network. QR text parsing is checked for field order, colons inside values, and rejected
 * input. Connection changes reach the test through the receiver's static listener, which is reset
 * before each use together with its static lastConnected.
 */
package com.velrifen.library.wifi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WifiTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * Records each value the receiver's listener passes on, in order.
     */
    private val changes = mutableListOf<Boolean>()

    private fun listenForChanges() {
        // lastConnected is static and survives between tests, so it is cleared to make each test
        // start from no known state.
        WiFiBroadcastReceiver.lastConnected = null
        WiFiBroadcastReceiver.listener = object : WiFiListener {
            override fun onConnectChanged(isConnected: Boolean) { changes += isConnected }
        }
    }

    private fun configured() = wifiManager.configuredNetworks.map { it.SSID to it.preSharedKey }

    @Test
    fun listsEachNetworkOnceAfterTurningWifiOn() {
        val wifi = WifiUtils(context)
        wifiManager.isWifiEnabled = false
        shadowOf(wifiManager).setScanResults(listOf("Office", "Lab", "Office").map { ScanResult().apply { SSID = it } })
        // wifiList is empty in this setup.
        assertTrue(wifi.wifiList.isEmpty())
        // The duplicate "Office" is listed once, and the results come back as Lab, then Office.
        assertEquals(listOf("Lab", "Office"), wifi.scanResults.map { it.SSID })
        // Asking for scan results has turned Wi-Fi on.
        assertTrue(wifi.isWifiEnable)
        wifi.closeWifi()
        assertFalse(wifiManager.isWifiEnabled)
    }

    @Test
    fun connectsWithAndWithoutPasswordAndReconnectsTheSavedNetwork() {
        val wifi = WifiUtils(context)
        wifi.connectWifiPws("Office", "secret")
        wifi.connectWifiPws("Office", "secret2") // replaces the network of the same name
        val office = wifiManager.configuredNetworks.single()
        // SSID and key are stored in quotes, and the second call's key is the one kept.
        assertEquals("\"Office\"" to "\"secret2\"", office.SSID to office.preSharedKey)
        assertTrue(office.allowedKeyManagement[WifiConfiguration.KeyMgmt.WPA_PSK])
        assertEquals(office.networkId, shadowOf(wifiManager).lastEnabledNetwork.first)

        wifi.forget()
        assertTrue(wifiManager.configuredNetworks.isEmpty())
        wifi.reConnect()
        // reConnect restores the network forgotten just before.
        assertEquals(listOf("\"Office\"" to "\"secret2\""), configured())

        wifi.connectWifiNoPws("Guest")
        val guest = wifiManager.configuredNetworks.single { it.SSID == "\"Guest\"" }
        // A network without a password uses key management NONE.
        assertTrue(guest.allowedKeyManagement[WifiConfiguration.KeyMgmt.NONE])
        wifi.forget()
        wifi.reConnect()
        // After forget and reConnect, only Guest, the last network connected, is configured.
        assertEquals(listOf("\"Guest\""), wifiManager.configuredNetworks.map { it.SSID })
    }

    @Test
    fun parsesWifiQrCodesAndRejectsBadText() {
        val wifi = WifiUtils(context)
        val net = wifi.parseWiFiQRCode("WIFI:T:WPA;S:Office;P:secret;;")!!
        // T, S and P give the type, name and password, and the WIFI: prefix gives CONNECT_WIFI.
        assertEquals(listOf(WifiUtils.CONNECT_WIFI, "Office", "secret"), listOf(net.cmd, net.ssid, net.password))
        val nameFirst = wifi.parseWiFiQRCode("WIFI:S:Robot-Lab;T:WPA;P:lab-pass-77;H:false;;")!!
        // Fields may come in any order, and H does not change the name or password.
        assertEquals(listOf("Robot-Lab", "lab-pass-77"), listOf(nameFirst.ssid, nameFirst.password))
        val hotspot = wifi.parseWiFiQRCode("WIFIHOTSPOT:T:WPA;S:Robot;P:12345678;;")!!
        // The WIFIHOTSPOT: prefix gives OPEN_HOTSPOT.
        assertEquals(listOf(WifiUtils.OPEN_HOTSPOT, "Robot", "12345678"), listOf(hotspot.cmd, hotspot.ssid, hotspot.password))
        val colons = wifi.parseWiFiQRCode("WIFI:T:WPA;S:Lab:2;P:pass:word;;")!!
        // Colons inside a value stay part of it.
        assertEquals(listOf("Lab:2", "pass:word"), listOf(colons.ssid, colons.password))
        // null, empty, non-QR text and a network without a P field all give null.
        for (bad in listOf(null, "", "hello", "WIFI:T:nopass;S:Guest;;")) {
            assertNull(bad, wifi.parseWiFiQRCode(bad))
        }
    }

    @Test
    fun opensTheSettingsAndAHotspot() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        WifiUtils(activity).gotoSettings()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        listenForChanges()
        WifiUtils(context).startWifiAp("Robot", "12345678")
        // Starting the hotspot reports connected once to the listener.
        assertEquals(listOf(true), changes)
        val robot = File(System.getenv("ROBOT_SHELL_DIR") ?: "/tmp/robot-shell")
        // The hotspot's name, security and password go to the root shell, which writes them to the
        // "softap" file.
        assertEquals("Robot wpa2 12345678", File(robot, "softap").readText().trim())
    }

    @Test
    fun theReceiverReportsOnlyChanges() {
        listenForChanges()
        for (state in listOf(NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTED, NetworkInfo.State.CONNECTED,
                NetworkInfo.State.CONNECTING, NetworkInfo.State.DISCONNECTED)) {
            // DetailedState is looked up by the State's name, which works because every state
            // listed here exists in both enums under the same name.
            val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name), ConnectivityManager.TYPE_WIFI, 0, true, state)
            context.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info))
            // Idling after each broadcast delivers it before the next one is sent.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Five broadcasts give two changes: the first DISCONNECTED, with lastConnected null, adds
        // nothing, and neither does the repeated CONNECTED.
        assertEquals(listOf(true, false), changes)
    }
}
