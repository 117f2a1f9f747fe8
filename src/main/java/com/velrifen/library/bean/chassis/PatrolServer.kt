/*
 * Request of type "Patrol"; point defaults to null and param to PARAM_PATROL.
 */
package com.velrifen.library.bean.chassis

//客户端->服务端 ： 下发巡检指令
class PatrolServer(
    time: Long, cmd: String,
    point: KeyPoint? = null, param: String = PatrolCmdInfo.PARAM_PATROL
) :
    BaseChassis(time, "Patrol") {

    val cmdInfo = PatrolCmdInfo(cmd, point, param)
}
