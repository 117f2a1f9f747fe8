/*
 * Charging command that always uses cmd "start", with target pose x, y, theta.
 */
package com.velrifen.library.bean.chassis

class ChargingCmdInfo(val x: Double, val y: Double, val theta: Double) : BaseCmdInfo(CMD_START) {
    companion object {
        const val CMD_START = "start"
    }
}
