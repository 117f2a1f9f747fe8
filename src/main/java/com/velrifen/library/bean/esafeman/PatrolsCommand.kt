/*
 * Command with an action string and a PatrolsData payload that is never null.
 */
package com.velrifen.library.bean.esafeman

import com.velrifen.library.bean.esafeman.bean.PatrolsData

class PatrolsCommand(var action: String) : Command(CMD_PATROLS) {
    var data: PatrolsData = PatrolsData()
}
