/*
 * Robolectric tests of the zxinglite sample screens. CodeActivity must draw a QR code, or a
 * CODE_128 bar code, that zxing decodes back to the given text. SampleActivity must ask for the
 * camera through the permission library's bridge, then start CaptureActivity, whose result carries
 * the scanned text. CustomCaptureActivity must set up its scanner and ask for the camera. A shared
 * polling helper runs the main looper until a condition holds, because images and activity starts
 * appear only after queued or background work has run.
 */
package com.velrifen.library.zxinglite

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.king.zxing.util.CodeUtils
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.bridge.BridgeActivity
import com.yanzhenjie.permission.bridge.BridgeService
import com.yzq.zxinglibrary.android.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CodesTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Checks the condition before each pause and fails the test once 10 s have passed. Each 20 ms
     * sleep lets background threads progress, and idling the main looper then runs whatever they
     * posted.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < deadline)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun codeShownFor(intent: Intent): Bitmap {
        // setup() drives the activity through create, start and resume, but the code image can
        // still be empty afterwards, so the caller waits for a drawable.
        val image = Robolectric.buildActivity(CodeActivity::class.java, intent).setup().get().findViewById<ImageView>(R.id.ivCode)
        waitFor { image.drawable != null }
        // The cast assumes CodeActivity sets a BitmapDrawable; any other drawable type fails with
        // ClassCastException.
        return (image.drawable as BitmapDrawable).bitmap
    }

    @Test
    fun codeActivityDrawsQrAndBarCodes() {
        val qr = decode(codeShownFor(Intent(app, CodeActivity::class.java).putExtra(CodeActivity.KEY_CODE, "Robot 7, hall B")))
        assertEquals(BarcodeFormat.QR_CODE to "Robot 7, hall B", qr.barcodeFormat to qr.text)
        val bar = decode(codeShownFor(Intent(app, CodeActivity::class.java)
            .putExtra(CodeActivity.KEY_CODE, "ROBOT-7").putExtra(CodeActivity.KEY_IS_QR_CODE, false)))
        assertEquals(BarcodeFormat.CODE_128 to "ROBOT-7", bar.barcodeFormat to bar.text)
    }

    @Test
    fun sampleAsksForTheCameraThenScansAndReadsTheResult() {
        // the system's part: the permission library's bridge service, bound by its action
        val bridge = Robolectric.buildService(BridgeService::class.java).create().get()
        val bind = Intent(AndPermission.bridgeAction(app, null)).setPackage(app.packageName)
        // Maps intents matching bind to BridgeService's binder, so the library's bindService call
        // connects to the service created above.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, BridgeService::class.java), bridge.onBind(bind))
        // the camera sees a Wi-Fi code
        File(app.cacheDir, "camera_frame.png").outputStream().use {
            // Written before any activity starts, because the result check below expects the
            // scanner to return exactly this text.
            CodeUtils.createQRCode("WIFI:T:WPA;S:Hall;P:robot-pass;;", 400).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val sample = Robolectric.buildActivity(SampleActivity::class.java).setup().get()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // Robolectric only records started activities, so the bridge's permission screen is built
        // by hand from the recorded intent.
        val ask = Robolectric.buildActivity(BridgeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val request = shadowOf(ask).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA) // the user allows it
        // The grant comes before the callback, so a permission check made while handling it finds
        // CAMERA granted.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        var scan: ShadowActivity.IntentForResult? = null
        // Each poll consumes one started-for-result intent and keeps polling until one targets
        // CaptureActivity. Earlier intents are dropped.
        waitFor { scan = shadowOf(sample).nextStartedActivityForResult; scan?.intent?.component?.className == CaptureActivity::class.java.name }
        val scanner = Robolectric.buildActivity(CaptureActivity::class.java, scan!!.intent).setup().get()
        // No wait is needed here, since the scanner has already set its result by the end of
        // setup().
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        val data = shadowOf(scanner).resultIntent
        assertEquals("WIFI:T:WPA;S:Hall;P:robot-pass;;", data.getStringExtra("codedContent"))
        // No assertion follows, so this step only proves that SampleActivity handles the scan
        // result without throwing.
        shadowOf(sample).receiveResult(scan!!.intent, Activity.RESULT_OK, data)
    }

    @Test
    fun customCaptureStartsWithItsDecodeSettings() {
        val capture = Robolectric.buildActivity(CustomCaptureActivity::class.java).setup().get()
        assertNotNull(capture.cameraScan)
        // No camera grant is given in this test, so the activity requests it during setup.
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(capture).lastRequestedPermission.requestedPermissions.toList())
    }
}
