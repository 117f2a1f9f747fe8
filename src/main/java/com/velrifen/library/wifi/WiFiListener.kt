/*
 * Callback that WiFiBroadcastReceiver invokes with the new connection state.
 */
package com.velrifen.library.wifi

interface WiFiListener {
    fun onConnectChanged(isConnected: Boolean)
}
