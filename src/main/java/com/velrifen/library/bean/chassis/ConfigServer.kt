/*
 * Outgoing Config-status message that forwards its arguments, in order, into a ConfigCmdInfo.
 */
package com.velrifen.library.bean.chassis

/**
 * 配置服务端
 */
class ConfigServer(time: Long, cmd:String,obsAvoid:Boolean,weakeDis:Float,enterDir:String,trappedTime:Float) :
    BaseChassis(time, TaskStatus_Config) {
    val cmdInfo = ConfigCmdInfo(cmd, obsAvoid,weakeDis,enterDir,trappedTime)
}
