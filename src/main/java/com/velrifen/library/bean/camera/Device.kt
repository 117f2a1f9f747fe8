/*
 * deviceType defaults to DEVICE_TYPE_BARRIER_IN; the companion defines barrier and camera codes
 * for in and out.
 */
package com.velrifen.library.bean.camera

class Device {
    var id = 0L
    var uuid = 0L
    var deviceType = DEVICE_TYPE_BARRIER_IN
    var ipAddress = ""
    var linkedDevice = 0L

    companion object {
        const val DEVICE_TYPE_BARRIER_IN = 30
        const val DEVICE_TYPE_BARRIER_OUT = 40

        const val DEVICE_TYPE_CAMERA_IN = 50
        const val DEVICE_TYPE_CAMERA_OUT = 60
    }
}
