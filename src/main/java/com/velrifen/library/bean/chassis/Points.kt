/*
 * Point list that sets pointNum to the pointsArray size after each add, addAll or clear; only
 * changes made through these methods update pointNum, so three points added give 3.
 */
package com.velrifen.library.bean.chassis

class Points(list: List<KeyPoint>) {
    val pointsArray: ArrayList<KeyPoint> = ArrayList()
    var pointNum = 0

    init {
        addAll(list)
    }

    fun add(directPoint: KeyPoint) {
        pointsArray.add(directPoint)
        pointNum = pointsArray.size
    }

    fun addAll(list: List<KeyPoint>) {
        pointsArray.addAll(list)
        pointNum = pointsArray.size
    }

    fun clear() {
        pointsArray.clear()
        pointNum = pointsArray.size
    }
}
