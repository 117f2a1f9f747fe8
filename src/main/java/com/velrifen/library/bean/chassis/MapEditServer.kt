/*
 * Map edit request of type "MapEdit", passing every argument to MapEditCmdInfo, which fills the
 * lists and counts.
 */
package com.velrifen.library.bean.chassis

//客户端->服务端 ：   通知服务器：机器人地图编辑
class MapEditServer(
    time: Long,
    editStatus: String,
    mapName: String,
    listAreas: List<Area>? = null,
    listPoints: List<KeyPoint>? = null
) : BaseChassis(time, "MapEdit") {

    val cmdInfo = MapEditCmdInfo(editStatus, mapName, listAreas, listPoints)
}
