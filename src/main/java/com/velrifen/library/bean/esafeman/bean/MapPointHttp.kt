/*
 * KeyPoint extended with its own id plus the name and id of its map.
 */
package com.velrifen.library.bean.esafeman.bean

import com.velrifen.library.bean.chassis.KeyPoint

class MapPointHttp : KeyPoint() {
    var id: Long = 0
    var mapName: String = ""
    var mapId: Long = 0
}
