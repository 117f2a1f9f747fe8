/*
 * Request of type "StandBy" carrying a fixed StandByCmdInfo.
 */
package com.velrifen.library.bean.chassis

//客户端->服务端 ：  退出地图，并停止相关动作
class StandByServer(time: Long) : BaseChassis(time, "StandBy") {
    val cmdInfo = StandByCmdInfo()
}
