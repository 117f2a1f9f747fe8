/*
 * Reports mobile and Wi-Fi connection state to one listener each time a connectivity-change
 * broadcast arrives. registerReceiver stores the listener and then registers with the given
 * context. unregisterReceiver must later be called on that same context.
 */
package com.velrifen.library.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * 网络错误广播接收器
 */
class NetBroadcastReceiver : BroadcastReceiver() {
    private var netConnectedListener: NetConnectedListener? = null

    override fun onReceive(context: Context, intent: Intent?) {
        val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mobNetInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        val wifiNetInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        // Both network types are queried on every broadcast, whatever the intent carries; a
        // missing NetworkInfo counts as not connected.
        netConnectedListener?.netConnected(mobNetInfo?.isConnected == true, wifiNetInfo?.isConnected == true)
    }

    /**
     * 注册监听,注意在页面Destroy的时候,调用unregisterReceiver()取消注册
     *
     * @param context     -
     * @param netConnectedListener - 网络监听
     */
    fun registerReceiver(context: Context, netConnectedListener: NetConnectedListener? = null) {
        this.netConnectedListener = netConnectedListener
        context.registerReceiver(this, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }

    /**
     * 取消通知
     *
     * @param context -
     */
    fun unregisterReceiver(context: Context) {
        // The stored listener is kept until the next registerReceiver replaces it.
        context.unregisterReceiver(this)
    }

    interface NetConnectedListener {
        fun netConnected(mobileConnected: Boolean, wifiConnected: Boolean)
    }
}
