/*
 * Mapping task state: map name, mapping progress status, save status, map height and width,
 * resolution and origin coordinates. Every field is mutable and starts empty or zero, and the
 * companion holds the known mappingStatus and mapStatus values.
 */
package com.velrifen.library.bean.chassis

open class MappingTaskInfo {
    var mapName: String = ""
    var mappingStatus = ""
    var mapStatus: String = ""
    var height: Int = 0
    var width: Int = 0
    var resolution: Double = 0.0
    var origin_x: Double = 0.0
    var origin_y: Double = 0.0

    companion object {
        //建图状态：初始值
        const val MappingStatus_START = "start"

        //建图状态：建图中
        const val MappingStatus_MAPPING = "mapping"

        //建图状态：停止
        const val MappingStatus_STOP = "stop"

        //地图保存状态：等待保存
        const val MapStatus_Waiting = "waiting"

        //地图保存状态：已保存
        const val MapStatus_Written = "writed"

    }
}
