/*
 * Relocalization pose x, y and theta, always sent with cmd CMD_START.
 */
package com.velrifen.library.bean.chassis

class RelocalizationCmdInfo(val x: Double, val y: Double, val theta: Double) :
    BaseCmdInfo(CMD_START) {

    companion object {
        //客户端->服务端 ：   开始初始化指令
        const val CMD_START = "start"
    }

}
