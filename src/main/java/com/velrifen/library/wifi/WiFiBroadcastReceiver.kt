/*
 * Turns Wi-Fi network-state broadcasts into a connected or disconnected flag and passes on only
 * real changes to one static listener. Both the listener and the last seen state sit in the
 * companion object, so every receiver instance shares them. A listener must be assigned before
 * broadcasts arrive, or the changes it misses are not replayed.
 */
package com.velrifen.library.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Parcelable
import com.socks.library.KLog
import com.velrifen.library.net.NetUtils

class WiFiBroadcastReceiver : BroadcastReceiver() {

    companion object {
        @JvmField
        var listener: WiFiListener? = null
        /**
         * Stays null until the first network-state broadcast, which lets the first disconnected
         * state go unreported.
         */
        var lastConnected: Boolean? = null
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        KLog.d("WiFiBroadcastReceiver", "onReceive")
        KLog.d("WiFiBroadcastReceiver", "intent?.action: ${intent?.action}")
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION == intent?.action) {
            val networkInfo = intent.getParcelableExtra<Parcelable>(WifiManager.EXTRA_NETWORK_INFO) ?: return
            // Any state other than CONNECTED, such as CONNECTING, counts as disconnected.
            val isConnect = (networkInfo as NetworkInfo).state == NetworkInfo.State.CONNECTED

            KLog.d("WiFiBroadcastReceiver", "ip: ${NetUtils.getHostIP()}")
            KLog.d("WiFiBroadcastReceiver", "isConnect: $isConnect")
            KLog.d("WiFiBroadcastReceiver", "lastConnected: $lastConnected")

            // Repeated CONNECTED broadcasts give true each time, so only the first one reaches the
            // listener.
            if (isConnect != lastConnected) {
                // The first observed state is only reported when it is a connection
                if (lastConnected != null || isConnect) {
                    listener?.onConnectChanged(isConnect)
                }
                // This is also stored when an unreported first disconnect is skipped, so a later
                // connection is still reported.
                lastConnected = isConnect
            }
        }
    }
}
