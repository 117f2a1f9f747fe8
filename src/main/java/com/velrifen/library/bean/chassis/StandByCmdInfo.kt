/*
 * Payload whose cmd is always CMD_STOP_ALL, with no further fields.
 */
package com.velrifen.library.bean.chassis

class StandByCmdInfo : BaseCmdInfo(CMD_STOP_ALL) {
    companion object {
        //客户端->服务端 ：   停止所有动作
        const val CMD_STOP_ALL = "stopAll"
    }
}
