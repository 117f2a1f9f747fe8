/*
 * Lets the user turn Wi-Fi on or off, pick a network name from a spinner and enter a password,
 * then passes both to the listener on OK. The spinner is built from wifis, the caller's scan list,
 * with duplicate names removed. When Wi-Fi is switched on, a background thread polls for scan
 * results until wifis fills or ten tries pass, then rebuilds the spinner. ssid tracks the current
 * choice and starts as the first name found.
 */
package com.velrifen.library.easeim.widget

import android.content.Context
import android.net.wifi.ScanResult
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.velrifen.library.easeim.R
import com.velrifen.library.wifi.WifiUtils

import org.angmarch.views.NiceSpinner
import org.jetbrains.anko.runOnUiThread

/**
 * wifis is filled in place when a later scan succeeds, so the caller's list holds the new results
 * too.
 */
class WiFiDialog(context: Context, private val title: String, private val wifis: ArrayList<ScanResult>, private val listener: Listener) : BaseDialog(context) {

    private val wifiUtils = WifiUtils.getInstance(context)
    private var ssid = ""
        get() = field
        set(value) {
            field = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wifi)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val btnOK = findViewById<Button>(R.id.btnOK)
        val llCancel = findViewById<LinearLayout>(R.id.llCancel)
        val tvMessage = findViewById<TextView>(R.id.tvMessage)
        val etPassword = findViewById<EditText>(R.id.etPassword)
        val spinner = findViewById<NiceSpinner>(R.id.spinner)
        val ctvWiFiEnable = findViewById<CheckedTextView>(R.id.ctvWiFiEnable)
        val llWiFi = findViewById<LinearLayout>(R.id.llWiFi)
        // The checkbox starts from the real Wi-Fi state and controls whether the title and network
        // fields are visible.
        ctvWiFiEnable.isChecked = wifiUtils.isWifiEnable
        updateView(ctvWiFiEnable, tvMessage, llWiFi)
        ctvWiFiEnable.setOnClickListener {
            // toggle() runs first, so isChecked already holds the new state when deciding whether
            // to open or close Wi-Fi.
            ctvWiFiEnable.toggle()
            if (ctvWiFiEnable.isChecked) {
                wifiUtils.openWifi()
                GetWiFiListThread(spinner).start()
            } else {
                wifiUtils.closeWifi()
            }
            updateView(ctvWiFiEnable, tvMessage, llWiFi)
        }
        if (TextUtils.isEmpty(title)) {
            tvMessage.visibility = View.GONE
        } else {
            tvMessage.text = title
            tvMessage.post {
                if (tvMessage.lineCount == 1) {
                    tvMessage.gravity = Gravity.CENTER
                }
            }
        }
        initSpinner(spinner)
        btnOK.setOnClickListener {
            val password = etPassword.text.toString()
            // ssid is the last name picked, otherwise the first name listed, or empty if no
            // network was listed.
            listener.onOK(ssid, password)
            dismiss()
        }
        llCancel.setOnClickListener {
            listener.onCancel()
            dismiss()
        }
    }

    private fun updateView(ctvWiFiEnable: CheckedTextView, tvMessage: TextView, llWiFi: LinearLayout) {
        if (ctvWiFiEnable.isChecked) {
            tvMessage.visibility = View.VISIBLE
            llWiFi.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the views' space in the layout, so the dialog keeps its size when
            // the checkbox changes.
            tvMessage.visibility = View.INVISIBLE
            llWiFi.visibility = View.INVISIBLE
        }
    }

    private inner class GetWiFiListThread(private val spinner: NiceSpinner) : Thread() {
        override fun run() {
            var i = 10 // 最长获取10秒 WiFi 列表
            // The loop stops as soon as wifis has entries; otherwise it makes up to 10 calls, one
            // second apart. For example, if results appear on the third call, the loop ends after
            // about three seconds.
            while (wifis.isEmpty() && i > 0) {
                getWiFiList(spinner)
                i--
                SystemClock.sleep(1000)
            }
        }
    }

    private fun initSpinner(spinner: NiceSpinner) {
        val arrays = ArrayList<String>()
        // This runs both from onCreate and from the polling thread; only the spinner update is
        // sent to the UI thread.
        for (scanResult: ScanResult in wifis) {
            val SSID = scanResult.SSID
            // For example, the names A, B, A give the entries A and B, with ssid set to A.
            if (arrays.isEmpty() || !arrays.contains(SSID)) { //过滤相同名字的WiFi
                arrays.add(SSID)
                if (TextUtils.isEmpty(ssid)) {
                    ssid = SSID
                }
            }
        }
        context.runOnUiThread {
            spinner.attachDataSource(arrays)
            // position indexes arrays, which is the same list just attached to the spinner.
            spinner.setOnSpinnerItemSelectedListener { parent, view, position, id ->
                ssid = arrays[position]
            }
        }
    }

    /**
     * Synchronized on the dialog, so polling threads started by repeated toggles fill wifis only
     * once and later calls return early.
     */
    @Synchronized
    private fun getWiFiList(spinner: NiceSpinner) {
        if (wifis.isNotEmpty()) {
            return
        }
        val list = wifiUtils.wifiList
        // An empty scan leaves wifis untouched, so the next poll tries again.
        if (list.isEmpty()) {
            return
        }
        wifis.clear()
        wifis.addAll(list)
        initSpinner(spinner)
    }

    interface Listener {
        fun onOK(ssid: String, password: String)
        fun onCancel()
    }
}
