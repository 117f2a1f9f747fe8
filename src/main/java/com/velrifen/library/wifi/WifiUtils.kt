/*
 * Wraps the system WifiManager to switch Wi-Fi on and off, list nearby networks, join a network by
 * SSID and optional password, and parse Wi-Fi QR text into a WiFi object. Joining stores the SSID
 * and password through DataStorageUtils under WIFI_SSID and WIFI_PASSWORD, and reConnect reads
 * them back to repeat the join. Each join first disables the current network, then removes any
 * saved configuration with the same SSID, then adds and enables a fresh one. getInstance keeps one
 * shared instance, built from the first context passed in.
 */
package com.velrifen.library.wifi

import android.content.Context
import android.content.Intent
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.provider.Settings
import android.text.TextUtils
import com.socks.library.KLog
import com.velrifen.library.room.DataStorageUtils
import com.velrifen.library.root.CommandUtils

class WifiUtils(private val context: Context) {

    private val wifiManager: WifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

    // 获取wifi列表
    val wifiList: ArrayList<ScanResult>
        get() {
            // Builds a fresh list on each call and leaves it empty while Wi-Fi is off, instead of
            // reading the manager's results.
            val list = ArrayList<ScanResult>()
            if (isWifiEnable) {
                list.addAll(wifiManager.scanResults)
            }
            return list
        }

    val isWifiEnable: Boolean
        get() = wifiManager.isWifiEnabled

    val scanResults: List<ScanResult>
        get() {
            // Turns Wi-Fi on and starts a scan before reading results, then drops entries whose
            // SSID repeats.
            openWifi()

            wifiManager.startScan()
            val scanResults: MutableList<ScanResult> = wifiManager.scanResults

            val list = arrayListOf<String>()

            // A list of zero or one entry cannot hold duplicates, so it is returned as read.
            if (scanResults.size > 1) {
                run {
                    // Walks from the end so that removeAt(i) only shifts entries already visited.
                    // For SSIDs A, B, A the A at index 2 is kept and the one at index 0 is
                    // removed, giving B, A.
                    var i = scanResults.size - 1; while (i >= 0) {
                    val scanResult = scanResults[i]
                    val ssid = scanResult.SSID
                    if (list.contains(ssid)) {
                        scanResults.removeAt(i)
                    } else {
                        list.add(ssid)
                    }
                    i--
                }
                }
            }

            return scanResults
        }

    val name: String?
        get() {
            val wifiInfo: WifiInfo? = wifiManager.connectionInfo
            // Returns the SSID as the platform reports it, or null when there is no connection
            // info.
            return wifiInfo?.ssid
        }

    val isConnected: Boolean
        get() {
            val wifiInfo: WifiInfo? = wifiManager.connectionInfo
            // Missing connection info counts as address 0, so the result is true only when Wi-Fi
            // is on and the IP address is nonzero.
            val ipAddress = wifiInfo?.ipAddress ?: 0
            return wifiManager.isWifiEnabled && ipAddress != 0
        }

    // 打开wifi
    fun openWifi() {
        if (!isWifiEnable) {
            wifiManager.isWifiEnabled = true
        }
    }

    // 关闭wifi
    fun closeWifi() {
        if (isWifiEnable) {
            wifiManager.isWifiEnabled = false
        }
    }

    fun connectWifiPws(ssid: String, psw: String, save: Boolean = true) {
        openWifi()
        // The credentials are saved before connecting so that reConnect can repeat the join.
        // reConnect passes save = false so the same values are not written again.
        if (save) {
            DataStorageUtils.saveString(context, WIFI_SSID, ssid)
            DataStorageUtils.saveString(context, WIFI_PASSWORD, psw)
        }

        // The current network is disabled first so that enableNetwork below switches to the new
        // one.
        val disableNetwork = wifiManager.disableNetwork(wifiManager.connectionInfo.networkId)
        KLog.d(TAG, "disableNetwork: ${wifiManager.connectionInfo.networkId}, $disableNetwork")

        val wifiConfig = getWifiConfig(ssid, psw, true)

        val networkId = this.wifiManager.addNetwork(wifiConfig)

        // Passing true disables the other configured networks, so the device tries only this one.
        val enable = this.wifiManager.enableNetwork(networkId, true)
        KLog.d(TAG, "enableNetwork: $enable")
    }

    fun connectWifiNoPws(ssid: String, save: Boolean = true) {
        if (save) {
            DataStorageUtils.saveString(context, WIFI_SSID, ssid)
            // An empty stored password is what sends reConnect down the open-network path.
            DataStorageUtils.saveString(context, WIFI_PASSWORD, "")
        }

        wifiManager.disableNetwork(wifiManager.connectionInfo.networkId)

        val wifiConfig = getWifiConfig(ssid, "", false)

        val networkId = wifiManager.addNetwork(wifiConfig)

        wifiManager.enableNetwork(networkId, true)
    }

    /**
     * Builds a configuration for the quoted SSID. As a side effect it removes any saved network
     * with the same SSID, so addNetwork in the callers does not leave two entries. With a password
     * it allows WPA-PSK with both TKIP and CCMP ciphers; without one it sets key management to
     * NONE.
     */
    private fun getWifiConfig(ssid: String, psw: String, isHasPws: Boolean): WifiConfiguration {
        val config = WifiConfiguration()
        config.allowedAuthAlgorithms.clear()
        config.allowedGroupCiphers.clear()
        config.allowedKeyManagement.clear()
        config.allowedPairwiseCiphers.clear()
        config.allowedProtocols.clear()
        // The framework expects an ASCII SSID in double quotes, so Home becomes "Home". isExist
        // compares against the same quoted form.
        config.SSID = "\"$ssid\""

        val tempConfig: WifiConfiguration? = isExist(ssid)

        if (tempConfig != null) {
            wifiManager.removeNetwork(tempConfig.networkId)
        }

        if (isHasPws) {
            // The password is quoted the same way, which marks it as a passphrase rather than a
            // hex key.
            config.preSharedKey = "\"$psw\""
            config.hiddenSSID = true
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
            config.status = WifiConfiguration.Status.ENABLED
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        }

        return config
    }

    /**
     * Returns the first saved configuration whose quoted SSID matches, or null if none does.
     */
    private fun isExist(ssid: String): WifiConfiguration? {
        val existingConfigs = wifiManager.configuredNetworks
        for (existingConfig in existingConfigs) {
            if (existingConfig.SSID == "\"" + ssid + "\"") {
                return existingConfig
            }
        }
        return null
    }

    /**
     * Accepts only text that starts with WIFI: or WIFIHOTSPOT: and carries both a non-empty S
     * field and a non-empty P field; anything else yields null. For WIFI:T:WPA;S:Net;P:pw;; the
     * fields are T:WPA, S:Net, P:pw and two empty items, which gives ssid Net, password pw and cmd
     * WIFI:.
     */
    fun parseWiFiQRCode(qrcode: String?): WiFi? {
        if (TextUtils.isEmpty(qrcode)) {
            return null
        }
        if (!qrcode!!.startsWith(CONNECT_WIFI) && !qrcode.startsWith(OPEN_HOTSPOT)) {
            return null
        }
        val wiFi = WiFi()
        // Takes everything after the first colon, that is after the prefix, and splits it into
        // fields.
        val array = qrcode.substringAfter(':').split(";")
        for (item in array) {
            // Keeps only fields whose name is a single character, so empty items and names such as
            // XY are skipped.
            if (item.indexOf(":") != 1) {
                continue
            }
            // Only the first colon ends the field name; the value may hold more.
            val value = item.split(":", limit = 2)
            if (value.size != 2) {
                continue
            }
            when (value[0]) {
                "S" -> {
                    wiFi.ssid = value[1]
                }
                "P" -> {
                    wiFi.password = value[1]
                }
            }
        }
        // Codes without a P field are rejected here, so an open network cannot come from a QR
        // code.
        if (TextUtils.isEmpty(wiFi.ssid) || TextUtils.isEmpty(wiFi.password)) {
            return null
        }
        when {
            // The two prefixes cannot both match, because WIFI: needs a colon where WIFIHOTSPOT:
            // has an H.
            qrcode.startsWith(CONNECT_WIFI) -> {
                wiFi.cmd = CONNECT_WIFI
            }
            qrcode.startsWith(OPEN_HOTSPOT) -> {
                wiFi.cmd = OPEN_HOTSPOT
            }
        }
        return wiFi
    }

    fun forget() {
        // Removes every configured network and saves the configuration after each removal.
        val list = wifiManager.configuredNetworks
        KLog.d("WiFiController", "list: ${list.size}")
        for (network in list) {
            KLog.d("WiFiController", "networkId: ${network.networkId}")
            wifiManager.removeNetwork(network.networkId)
            wifiManager.saveConfiguration()
        }
    }

    @Deprecated("能连接，但不会记住密码")
    fun startWifiAp(ssid: String, password: String) {
        // Runs the shell command built from the open_hotspot string with the ssid and password,
        // and counts any non-empty output as success.
        val isSuccess = !TextUtils.isEmpty(
            CommandUtils.runCommand(
                context.getString(
                    R.string.open_hotspot,
                    ssid,
                    password
                )
            )
        )
        // Notifies the receiver's listener only when the result differs from the last recorded
        // state, then records it so that repeats stay silent.
        if (isSuccess != WiFiBroadcastReceiver.lastConnected) {
            WiFiBroadcastReceiver.listener?.onConnectChanged(isSuccess)
            WiFiBroadcastReceiver.lastConnected = isSuccess
        }
    }

    fun reConnect() {
        val wifiSsid = DataStorageUtils.loadString(context, WIFI_SSID, "")
        val wifiPassword = DataStorageUtils.loadString(context, WIFI_PASSWORD, "")
        // A saved password selects the secured join, and a saved SSID alone selects the open join.
        // With Wi-Fi off or no SSID saved, nothing happens.
        if (isWifiEnable && wifiSsid != "" && wifiPassword != "") {
            connectWifiPws(wifiSsid, wifiPassword, false)
        } else if (isWifiEnable && wifiSsid != "") {
            connectWifiNoPws(wifiSsid, false)
        }
    }

    fun gotoSettings() {
        context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    companion object {
        const val CONNECT_WIFI = "WIFI:"
        const val OPEN_HOTSPOT = "WIFIHOTSPOT:"

        const val WIFI_SSID = "WIFI_SSID"
        const val WIFI_PASSWORD = "WIFI_PASSWORD"


        private const val TAG = "WifiUtils"
        private var utils: WifiUtils? = null

        @JvmStatic
        fun getInstance(context: Context): WifiUtils {
            // Double-checked: the outer test avoids locking once the instance exists, and the
            // inner test stops two threads that both saw null from building two instances. The
            // first context passed is kept and later ones are ignored.
            if (utils == null) {
                synchronized(WifiUtils::class.java) {
                    if (utils == null) {
                        utils = WifiUtils(context)
                    }
                }
            }

            return utils!!
        }
    }
}
