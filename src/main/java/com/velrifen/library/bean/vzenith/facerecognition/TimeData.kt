/*
 * Formats a Long time as yyyy-MM-dd HH:mm:ss text once, at construction.
 */
package com.velrifen.library.bean.vzenith.facerecognition

import com.velrifen.library.timer.TimeUtils

class TimeData(time: Long) {
    // "datetime": "2021-02-01 00:00:00"
    val datetime = TimeUtils.getTime("yyyy-MM-dd HH:mm:ss", time)
}
