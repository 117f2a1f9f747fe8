/*
 * Identifies the device by comparing Build manufacturer and model against fixed strings, and tests
 * whether a camera opens and accepts its own parameters back.
 */
package com.velrifen.library.system

import android.hardware.Camera
import android.os.Build

object SystemUtils {
    const val MODEL_SMDT = "rk3399-all"

    const val MANUFACTURER_ROBOT = "rockchip"
    const val MODEL_NORCO = "EMB-3531-V3.0-N-I-API-SHCSD"

    val manufacturer: String
        get() = Build.MANUFACTURER

    val model: String
        get() = Build.MODEL

    val isRobot: Boolean
        get() = manufacturer == MANUFACTURER_ROBOT

    @JvmStatic
    val isSmdt: Boolean
        get() = model == MODEL_SMDT

    fun checkCameraDevice(cameraId: Int = 0): Boolean {
        var camera: Camera? = null
        try {
            camera = Camera.open(cameraId)
            val parameters = camera.parameters
            // Writing the parameters back shows the driver answers, not only that open succeeded.
            camera.parameters = parameters
        } catch (ignore: Exception) {
            // A camera that opens but does not answer is not a working camera.
            camera?.release()
            camera = null
        }
        // Released on success too, so the check leaves the camera free for other users.
        return if (camera != null) {
            camera.release()
            true
        } else {
            false
        }
    }
}
