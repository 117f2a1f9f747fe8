/*
 * Copies mode and level into a new LedData body; time_ctrl stays empty.
 */
package com.velrifen.library.bean.vzenith.facerecognition

class SetLedReq(mode: Int, level: Int) : FRRequest("set_led_cfg") {
    var body: LedData = LedData()

    init {
        body.mode = mode
        body.level = level
    }
}
