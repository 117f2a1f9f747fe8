/*
 * Per-map patrol settings: map id, an auto-run flag that defaults to on, and seven day flags.
 */
package com.velrifen.library.bean.esafeman.bean

class PatrolsInfo {
    var mapId: Long = 0
    var autoRun: Boolean = true
    var dayWork: Array<Boolean?> = arrayOf(true, true, true, true, true, true, true)
}
