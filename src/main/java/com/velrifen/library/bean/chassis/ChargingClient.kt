/*
 * Charging message whose taskInfo defaults to a ChargingTaskInfo with an empty status.
 */
package com.velrifen.library.bean.chassis

/**
 * 充电客户端
 */
class ChargingClient : BaseChassis() {
    var taskInfo = ChargingTaskInfo()
}
