/*
 * Holds one status string; the companion names four values to compare it against.
 */
package com.velrifen.library.bean.chassis

class WakeUpTaskInfo {
    var status: String = ""

    companion object {
        const val STATUS_MIDDLE = "middle"
        const val STATUS_TRAPPED = "trapped"
        const val STATUS_IN = "in"
        const val STATUS_OUT = "out"
    }
}
