/*
 * Command CMD_TIME carrying which time it concerns, whether it is being set, and the time value.
 */
package com.velrifen.library.bean.esafeman

import com.alibaba.fastjson.annotation.JSONField

/**
 * JSONField on the getter fixes the fastjson key to isSet for this flag.
 */
class TimeCommand(val type: String, @get:JSONField(name = "isSet") val isSet: Boolean) : Command("CMD_TIME") {
    companion object {

        const val TYPE_SYSTEM = "system"
        const val TYPE_PATROL_WAIT = "patrolWait"
    }

    var time = 0L
}
