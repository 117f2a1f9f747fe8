package com.velrifen.library.bean.chassis

/*
客户端->服务端 ：   开始或停止机器人建图任务
{
    "id": 9999,
    "cmdType":"Mapping",
    "cmdInfo":
    {
        "cmd": "start",
 	      "mapName": "",
	      "mapStatus": "waiting"
    }
}

客户端-> 服务端：   无地图，开始机器人建图任务
客户端-> 服务端：   已存在地图，开始机器人建图任务
{
    "id": 9999,
     "cmdType":"Mapping",
    "cmdInfo":
    {
        "cmd": "start",
 	      "mapName": "test1.pgm",
 	      "mapStatus": "waiting"
    }
}

*/
class MappingServer(time: Long, cmd: String, mapName: String, mapStatus: String) :
    BaseChassis(time, "Mapping") {

    /**
     * mapStatus is sent as given; the examples send "waiting", with mapName empty when no map
     * exists.
     */
    val cmdInfo = MappingCmdInfo(cmd, mapName, mapStatus)


}
