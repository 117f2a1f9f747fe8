/*
 * LED settings: a mode taken from the constants below, a level, and scheduled time windows.
 */
package com.velrifen.library.bean.vzenith.facerecognition

class LedData {

    // 常开（1）,常关（3）,定时（2）,智能（4）
    companion object {
        const val MODE_ON = 1
        const val MODE_OFF = 3
        const val MODE_AUTO = 2
        const val MODE_AI = 4
    }

    var mode: Int = MODE_OFF
    var level: Int = 0
    /**
     * The list reference is fixed, so callers add windows in place.
     */
    val time_ctrl: ArrayList<TimeCtrl> = ArrayList()

}
