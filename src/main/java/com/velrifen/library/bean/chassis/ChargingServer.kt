/*
 * Outgoing charging message: Charging status plus a start command at the given pose.
 */
package com.velrifen.library.bean.chassis

/**
 * 充电服务端
 */
class ChargingServer(time: Long, x: Double, y: Double,theta: Double):BaseChassis(time,TaskStatus_Charging) {
    val cmdInfo= ChargingCmdInfo(x, y,theta)
}
