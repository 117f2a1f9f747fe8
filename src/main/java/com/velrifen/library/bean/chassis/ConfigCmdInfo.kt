/*
 * Config command with avoidance flag, wake-up distance, entry direction and trapped time.
 */
package com.velrifen.library.bean.chassis

class ConfigCmdInfo(cmd: String,val obs_avoid:Boolean,val wakeup_dis:Float,val enter_dir:String,val trapped_time:Float) : BaseCmdInfo(cmd) {
    companion object {
        const val CMD_PUSH = "push"
        const val CMD_PULL = "pull"
    }

}
