/*
 * Mutable config fields; defaults are an empty cmd, false, 0, "left" and 1.
 */
package com.velrifen.library.bean.chassis

class ConfigTaskInfo {
    var cmd = ""
    var obs_avoid = false
    var wakeup_dis = 0.0f
    var enter_dir="left"
    var trapped_time =1f
    companion object {
        const val CMD_PUSH = "push"
        const val CMD_PULL = "pull"
    }

}
