/*
 * Navigation target pose x, y and theta, always sent with cmd CMD_START.
 */
package com.velrifen.library.bean.chassis

class NavCmdInfo(val x: Double, val y: Double, val theta: Double) :
    BaseCmdInfo(CMD_START) {

    companion object {
        //客户端->服务端 ：   开始导航指令
        const val CMD_START = "start"
    }

}
