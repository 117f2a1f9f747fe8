package com.velrifen.library.bean.chassis

/**
 * A position on the map.
 */
open class MapPoint {
    var x: Double = 0.0
    var y: Double = 0.0
}
