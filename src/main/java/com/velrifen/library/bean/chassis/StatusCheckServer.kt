/*
 * Pairs a BaseChassis tagged "StatusCheck" with its own new StatusCheckCmdInfo.
 */
package com.velrifen.library.bean.chassis

class StatusCheckServer(time: Long): BaseChassis(time, "StatusCheck") {
    val cmdInfo = StatusCheckCmdInfo()
}
