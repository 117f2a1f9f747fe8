/*
 * Charge command whose request picks the job: set or get thresholds, or go charge to a map site.
 */
package com.velrifen.library.bean.esafeman

import com.velrifen.library.bean.room.MapSiteBean

class ChargeCommand : Command(CMD_CHARGE) {
    /**
     * Defaults to a get request, so a set or go request must be assigned explicitly.
     */
    var request: String = REQUEST_CHARGE_INFO_GET

    // chargeThreshold set/get
    var chargeThreshold: Int? = null
    /**
     * Null until assigned, so nulls can tell unset values apart from real ones.
     */
    var workThreshold: Int? = null

    // mapSite
    var mapId: Long? = null
    var mapSite: MapSiteBean? = null

    // controller
    var switch: Boolean? = null

    companion object {
        const val REQUEST_CHARGE_INFO_SET = "REQUEST_CHARGE_INFO_SET"
        const val REQUEST_CHARGE_INFO_GET = "REQUEST_CHARGE_INFO_GET"
        const val REQUEST_CHARGE_GO = "REQUEST_CHARGE_GO"
    }
}
