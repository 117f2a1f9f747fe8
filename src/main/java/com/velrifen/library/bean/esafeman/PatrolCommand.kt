/*
 * Patrol command carrying an action string and an optional PatrolData payload.
 */
package com.velrifen.library.bean.esafeman

import com.velrifen.library.bean.esafeman.bean.PatrolData

class PatrolCommand(var action: String) : Command(CMD_PATROL) {

    /**
     * Starts with an empty action.
     */
    constructor() : this("")

    var data: PatrolData? = null
}
