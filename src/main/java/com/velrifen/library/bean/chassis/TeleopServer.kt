/*
 * Builds the command from vx as lineVel and vy as angularVel.
 */
package com.velrifen.library.bean.chassis

class TeleopServer(time: Long, vx: Double = 0.0, vy: Double = 0.0) : BaseChassis(time, "Teleop") {
    val cmdInfo = TeleopCmdInfo(vx, vy)
}
