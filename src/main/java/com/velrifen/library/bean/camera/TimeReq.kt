/*
 * Immutable time-sync request carrying the device IP and OCR initialization flag.
 */
package com.velrifen.library.bean.camera

/**
 * 同步相机时间请求
 */
class TimeReq(val ip: String, val ocrInitSuccess: Boolean) {
    companion object {
        const val URL = "api/camera/v1/time"
    }
}
