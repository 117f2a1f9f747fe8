/*
 * Mutable holder for a map's areas and key points, with separately stored counts and edit status.
 */
package com.velrifen.library.bean.chassis

class GetFATaskInfo {
    var mapName: String = ""
    val areas: ArrayList<Area> = ArrayList()
    val points: ArrayList<KeyPoint> = ArrayList()
    var areaNum = 0
    var pointNum = 0
    var editStatus: String = ""
}
