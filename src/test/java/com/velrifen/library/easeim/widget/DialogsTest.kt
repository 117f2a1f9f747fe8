/*
 * Shows each dialog on a Robolectric activity, drives its views by id, and checks what reaches its
 * listener and whether the dialog closes. ConfirmDialog, SeekBarDialog and WiFiDialog report
 * through listeners that record into calls. QRCodeDialog is checked by decoding the bitmap it
 * shows. The WiFi test also toggles the shadowed WifiManager and waits for scan results to fill
 * the spinner.
 */
package com.velrifen.library.easeim.widget

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.velrifen.library.easeim.R
import com.velrifen.library.zxinglite.decode
import org.angmarch.views.NiceSpinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowListPopupWindow

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh activity and
     * an empty calls list.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val calls = mutableListOf<String>()
    private val confirm = object : ConfirmDialog.Listener {
        override fun onOK(input: String) { calls += "ok:$input" }
        override fun onCancel() { calls += "cancel" }
        override fun onInput() { calls += "input" }
    }

    @Test
    fun confirmDialogPassesTheTypedInputToOk() {
        // The arguments after the listener are the input type, the prefilled text "Ro" and an
        // input cap of 5 characters.
        val dialog = ConfirmDialog(activity, "Name of the robot?", confirm, InputType.TYPE_CLASS_TEXT, "Ro", 5)
        dialog.show()
        val input = dialog.findViewById<EditText>(R.id.etInput)
        assertEquals("Ro", input.text.toString())
        // The cursor is placed after the prefilled text, so "Ro" puts it at 2.
        assertEquals(2, input.selectionStart)
        input.setText("Robot-1") // capped at inputSize
        dialog.findViewById<Button>(R.id.btnOK).performClick()
        // distinct is used because onInput may come more than once as the text changes. OK passes
        // the capped five characters "Robot" and closes the dialog.
        assertEquals(listOf("input", "ok:Robot"), calls.distinct())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun confirmDialogWithoutInputAndCancel() {
        val plain = ConfirmDialog(activity, "Delete the contact?", confirm)
        plain.show()
        // Without an input type the edit box is GONE, so OK passes "".
        assertEquals(View.GONE, plain.findViewById<EditText>(R.id.etInput).visibility)
        assertEquals("Delete the contact?", plain.findViewById<TextView>(R.id.tvMessage).text.toString())
        plain.findViewById<Button>(R.id.btnOK).performClick()
        val cancelled = ConfirmDialog(activity, "", confirm)
        cancelled.show()
        // An empty message hides the message view.
        assertEquals(View.GONE, cancelled.findViewById<TextView>(R.id.tvMessage).visibility)
        cancelled.findViewById<View>(R.id.llCancel).performClick()
        // OK and cancel each report once. OK sent "" because the dialog had no input.
        assertEquals(listOf("ok:", "cancel"), calls)
        assertFalse(cancelled.isShowing)
    }

    @Test
    fun qrCodeDialogShowsTheCodeOrTheText() {
        val qr = QRCodeDialog(activity, "https://robot.example/app")
        qr.show()
        val image = (qr.findViewById<ImageView>(R.id.imageView).drawable as BitmapDrawable).bitmap
        // Decoding the shown bitmap gives back the text the dialog was built with.
        assertEquals("https://robot.example/app", decode(image).text)
        // Tapping anywhere on the root view closes the dialog.
        qr.findViewById<View>(R.id.root).performClick()
        assertFalse(qr.isShowing)
        // Passing false shows plain text instead of a code and leaves the image view empty.
        val text = QRCodeDialog(activity, "Robot-7", false)
        text.show()
        assertEquals("Robot-7", text.findViewById<TextView>(R.id.textView).text.toString())
        assertNull(text.findViewById<ImageView>(R.id.imageView).drawable)
    }

    @Test
    fun seekBarDialogReportsChangesWithinItsRange() {
        val values = mutableListOf<Int>()
        // Current value 30, minimum 10, maximum 80.
        val dialog = SeekBarDialog(activity, "Volume", 30, 10, 80, object : SeekBarDialog.Listener {
            override fun onValueChanged(value: Int) { values += value }
            override fun onCancel() { calls += "cancel" }
        })
        dialog.show()
        val bar = dialog.findViewById<SeekBar>(R.id.seekBar)
        assertEquals(listOf(30, 10, 80), listOf(bar.progress, bar.min, bar.max))
        bar.progress = 5
        bar.progress = 55
        // 5 is below the minimum of 10, so the bar clamps and reports 10. 55 is in range and is
        // reported as it is.
        assertEquals(listOf(10, 55), values)
        dialog.findViewById<View>(R.id.llCancel).performClick()
        assertEquals(listOf("cancel"), calls)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun wifiDialogTurnsWifiOnListsNetworksAndGivesTheChoice() {
        val wifi = activity.getSystemService(WifiManager::class.java)
        wifi.isWifiEnabled = false
        // Three results, with one SSID repeated, to check how duplicates are handled.
        shadowOf(wifi).setScanResults(listOf("Office", "Lab", "Office").map { ScanResult().apply { SSID = it } })
        // The dialog fills this list with the scan results and keeps duplicates.
        val found = ArrayList<ScanResult>()
        val dialog = WiFiDialog(activity, "Choose a network", found, object : WiFiDialog.Listener {
            override fun onOK(ssid: String, password: String) { calls += "ok:$ssid/$password" }
            override fun onCancel() { calls += "cancel" }
        })
        dialog.show()
        val enable = dialog.findViewById<CheckedTextView>(R.id.ctvWiFiEnable)
        val networks = dialog.findViewById<View>(R.id.llWiFi)
        assertFalse(enable.isChecked)
        // With Wi-Fi off, the checkbox is unchecked and the network area is INVISIBLE, so its
        // space is kept.
        assertEquals(View.INVISIBLE, networks.visibility)

        enable.performClick()
        assertTrue(wifi.isWifiEnabled)
        assertEquals(View.VISIBLE, networks.visibility)
        val spinner = dialog.findViewById<NiceSpinner>(R.id.spinner)
        val deadline = System.currentTimeMillis() + 10_000
        // Scan results arrive only after Wi-Fi is enabled, so this polls for up to 10 s and runs
        // the main looper each round.
        while (spinner.text.isEmpty()) {
            assertTrue(System.currentTimeMillis() < deadline)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // found holds all three results, while the spinner starts on the first SSID.
        assertEquals(3, found.size)
        assertEquals("Office", spinner.text.toString())
        spinner.performClick()
        val list = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        assertEquals(2, list.adapter.count) // each SSID once
        // The popup lists "Office" and then "Lab", so position 1 picks "Lab".
        list.performItemClick(null, 1, 1)
        assertEquals("Lab", spinner.text.toString())

        // Turning Wi-Fi off hides the list. Turning it back on shows the list again with the
        // chosen "Lab" kept, and OK then sends that SSID with the typed password.
        enable.performClick()
        assertFalse(wifi.isWifiEnabled)
        assertEquals(View.INVISIBLE, networks.visibility)
        enable.performClick()
        dialog.findViewById<EditText>(R.id.etPassword).setText("lab-pass")
        dialog.findViewById<Button>(R.id.btnOK).performClick()
        // Only the OK call is recorded, and cancel was never called.
        assertEquals(listOf("ok:Lab/lab-pass"), calls)
        assertFalse(dialog.isShowing)
    }
}
