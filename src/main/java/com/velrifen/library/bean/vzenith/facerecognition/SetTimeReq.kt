package com.velrifen.library.bean.vzenith.facerecognition

/**
 * Wraps a Long time in TimeData, which formats it as datetime text.
 */
class SetTimeReq(time: Long) : FRRequest("ss_set_timing") {
    val body = TimeData(time)
}
