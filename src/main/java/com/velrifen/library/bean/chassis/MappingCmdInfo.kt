/*
 * Mapping command payload: cmd goes to BaseCmdInfo, while mapName and mapStatus are kept as
 * fields. The companion lists the cmd values to send and the map status values the server answers
 * with.
 */
package com.velrifen.library.bean.chassis

class MappingCmdInfo(
    cmd: String, val mapName: String, val mapStatus: String
) : BaseCmdInfo(cmd) {

    companion object {
        //客户端->服务端 ：   开始建图指令
        const val CMD_START = "start"

        //客户端->服务端 ：   停止建图指令
        const val CMD_STOP = "stop"

        //客户端->服务端 ：   不建图，读取地图
        const val CMD_READ_MAP = "mapping"

        //客户端<|服务端：服务端告知任务为排队
        const val MapStatus_Waiting = "waiting"

        //客户端<|服务端：服务端已经读取完成地图
        const val MapStatus_Readed = "readed"
    }
}
