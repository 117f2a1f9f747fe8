package com.velrifen.library.bean.esafeman

/**
 * The companion defines TYPE_SYSTEM and TYPE_PATROL_WAIT as values for type.
 */
class TimeCommand(val type: String, val isSet: Boolean) : Command("CMD_TIME") {
    companion object {

        const val TYPE_SYSTEM = "system"
        const val TYPE_PATROL_WAIT = "patrolWait"
    }

    var time = 0L
}
