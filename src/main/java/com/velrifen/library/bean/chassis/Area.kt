package com.velrifen.library.bean.chassis

/**
 * num must equal points.size, so change points only through add, addAll or clear.
 */
open class Area() {
    var num = 0
    var points = ArrayList<MapPoint>()
    /**
     * fastjson builds an Area through this constructor, whose parameter it fills from "points".
     */
    constructor(points: List<MapPoint>) : this() {
        addAll(points)
    }

    fun add(point: MapPoint) {
        points.add(point)
        num = points.size
    }

    fun addAll(list: List<MapPoint>) {
        points.addAll(list)
        num = points.size
    }

    fun clear() {
        points.clear()
        num = points.size
    }
}
