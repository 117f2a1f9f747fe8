package com.velrifen.library.bean.chassis

/**
 * point defaults to null and param to patrol, so commands like get or pause need only cmd. Nothing
 * here checks which cmds need a point.
 */
class PatrolCmdInfo(cmd: String, val point: KeyPoint? = null, val param: String = PARAM_PATROL) :
    BaseCmdInfo(cmd) {

    companion object {
        //客户端->服务端 ：   获取巡检信息指令
        const val CMD_GET = "get"

        //客户端->服务端 ：   开始巡检指令
        const val CMD_START = "start"

        //客户端->服务端 ：   暂停巡检指令
        const val CMD_PAUSE = "pause"

        //客户端->服务端 ：   继续巡检指令
        const val CMD_CONTINUE = "continue"

        //客户端->服务端 ：   停止巡检指令
        const val CMD_STOP = "stop"

        //客户端->服务端 ：   设置巡检信息指令
        const val CMD_SET = "set"

        //客户端->服务端 ：   增加巡检信息指令
        const val CMD_ADD = "add"

        //客户端->服务端 ：   删除巡检信息指令
        const val CMD_DEL = "delete"

        //客户端->服务端 ：   停止巡检后,召回指令
        const val CMD_RECALL = "recall"

        //参数 巡航
        const val PARAM_PATROL = "patrol"

        //参数 充电
        const val PARAM_CHARGE = "charge"

        //参数 导航
        const val PARAM_NAV = "nav"

    }
}
