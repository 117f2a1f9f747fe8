/*
 * Map editing command where request selects one operation and only the fields for that operation
 * are used. Lists and single items sit side by side for sites and paths, so one command shape
 * serves both listing and saving. errCode and errMsg report the outcome alongside the data.
 */
package com.velrifen.library.bean.esafeman

import com.velrifen.library.bean.chassis.MappingServer
import com.velrifen.library.bean.room.MapAreaBean
import com.velrifen.library.bean.room.MapBean
import com.velrifen.library.bean.room.MapPathBean
import com.velrifen.library.bean.room.MapSiteBean

class EditMapCommand : Command(CMD_EDIT_MAP) {
    companion object {
        const val REQUEST_MAPPING = "REQUEST_MAPPING"

        // 获取当前地图
        const val REQUEST_GET_CURRENT_MAP = "REQUEST_GET_CURRENT_MAP"

        // 所有地图方案 MapBean
        const val REQUEST_GET_MAP_LIST = "REQUEST_GET_MAP_LIST"

        const val REQUEST_DELETE_MAP = "REQUEST_DELETE_MAP"
        const val REQUEST_SET_MAP_NAME = "REQUEST_SET_MAP_NAME"

        const val REQUEST_SAVE_MAP_SITE = "REQUEST_SAVE_MAP_SITE"
        const val REQUEST_SAVE_MAP_PATH = "REQUEST_SAVE_MAP_PATH"

        const val REQUEST_GET_MAP_SITES = "REQUEST_GET_MAP_SITES"
        const val REQUEST_GET_MAP_PATH = "REQUEST_GET_MAP_PATH"
        const val REQUEST_GET_MAP_AREAS = "REQUEST_GET_MAP_AREAS"
        const val REQUEST_SET_MAP_AREAS = "REQUEST_SET_MAP_AREAS"

        const val REQUEST_DELETE_MAP_SITE = "REQUEST_DELETE_MAP_SITE"
    }

    /**
     * Defaults to REQUEST_MAPPING, so other operations must be set explicitly before sending.
     */
    var request: String = REQUEST_MAPPING

    var errCode: Int = 0
    var errMsg: String = ""

    var mapList: List<MapBean>? = null
    var map: MapBean? = null
    /**
     * Unlike the nullable list and bean fields, mapId and pathId default to 0 rather than null.
     */
    var mapId: Long = 0
    var pathId: Long = 0
    var chassisStatus: String = ""

    var mappingServer: MappingServer? = null

    // 地图点位和路径
    var siteList: List<MapSiteBean>? = null
    var mapSite: MapSiteBean? = null

    var pathList: List<MapPathBean>? = null
    var mapPath: MapPathBean? = null

    var mapName: String = ""

    /**
     * A val list: callers fill or clear it in place rather than replacing it.
     */
    val areas = arrayListOf<MapAreaBean>()
}
