/*
 * Asks for the camera permission when created and, once it is granted, opens CaptureActivity for a
 * result under REQUEST_CODE_SCAN; on denial nothing happens. A finished scan returns its text in
 * the codedContent extra. onActivityResult reads it only when the result is OK, the data is
 * present and the request code matches.
 */
package com.velrifen.library.zxinglite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.yzq.zxinglibrary.android.CaptureActivity
import org.jetbrains.anko.startActivityForResult

class SampleActivity : AppCompatActivity() {

    companion object {
        private const val REQUEST_CODE_SCAN = 1

        /**
         * A sample of the WIFI: text format that parseWiFiQRCode accepts.
         */
        private const val WIFI_QR_CODE_SAMPLE = "WIFI:T:WPA;S:Sample Net;P:YOUR_WIFI_PASSWORD;;"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AndPermission.with(this)
            .runtime()
            .permission(Permission.Group.CAMERA)
            .onGranted { permissions ->
                startActivityForResult<CaptureActivity>(REQUEST_CODE_SCAN)
            }
            .onDenied { permissions ->

            }
            .start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 扫描二维码/条码回传
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == REQUEST_CODE_SCAN) {
            val content = data.getStringExtra("codedContent")
        }
    }
}
