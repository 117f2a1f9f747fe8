/*
 * Charging progress status string, empty by default; the constants are started, docking, charging
 * and done.
 */
package com.velrifen.library.bean.chassis

class ChargingTaskInfo {
    var status=""
    companion object {
        const val STATUS_STARTED = "started"
        const val STATUS_DOCKING = "docking"
        const val STATUS_CHARGING = "charging"
        const val STATUS_DONE = "done"
    }

}
