/*
 * Command payload for a map edit, holding the edit status and map name plus the given areas and
 * points copied into its own lists; BaseCmdInfo receives an empty cmd string.
 */
package com.velrifen.library.bean.chassis

class MapEditCmdInfo(
    val editStatus: String,
    val mapName: String,
    listAreas: List<Area>? = null,
    listPoints: List<KeyPoint>? = null
) : BaseCmdInfo("") {
    val areas = ArrayList<Area>()
    val points = ArrayList<KeyPoint>()
    var areaNum = 0
    var pointNum = 0

    companion object {
        //更新地图
        const val EditStatus_Map = "updateMap"

        //添加禁行区域
        const val EditStatus_Element = "addForbiddenArea"
    }

    /**
     * A null or empty list leaves its own list empty and its count at 0; otherwise the count
     * equals the list size, so three areas give areaNum 3.
     */
    init {
        listAreas?.apply {
            if (!this.isEmpty()) {
                areas.addAll(this)
                areaNum = areas.size
            }
        }
        listPoints?.apply {
            if (!this.isEmpty()) {
                points.addAll(this)
                pointNum = points.size
            }
        }
    }
}
