package com.velrifen.library.bean.chassis

/*
mqtt服务端 <-客户端： mapping主题指令
mqtt服务端 -> 客户端：   服务端返回 mapping 任务内容
{
    "id": 0,
    "type": "Mapping",
    "taskInfo": {
        "mapName": "maps/map.yaml",
        "mappingStatus": "start"
    }
}
*/
class MappingClient : BaseChassis() {
    /**
     * Starts as an empty task info, so reads never see null.
     */
    var taskInfo: MappingTaskInfo = MappingTaskInfo()
}
