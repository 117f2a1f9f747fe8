/*
 * Patrol settings: a path id, a charge point, start and end times, a timing switch, a wait time
 * and the list of points.
 */
package com.velrifen.library.bean.esafeman.bean

import com.velrifen.library.bean.chassis.KeyPoint

class PatrolData {
    var pathId: Long = 0
    var pointCharge: KeyPoint? = null
    var startTime: String = ""
    var endTime: String = ""
    var timingOpen: Boolean = false
    var waitTime: Long = 0
    /**
     * Seven nullable entries, all true by default.
     */
    var dayWork: Array<Boolean?> = arrayOf(true, true, true, true, true, true, true)
    var points: ArrayList<KeyPoint> = ArrayList()
}
