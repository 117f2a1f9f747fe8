package com.velrifen.library.bean.chassis

/*
客户端->服务端 ：   开始初始化
客户端<-服务端 ：   服务端返回初始化的坐标点。
{
    "id": 0,
    "cmdType":"Relocalization",
    "cmdInfo":
    {
        "cmd": "start",
 	      "x":3.21,
 	      "y":2,
 	      "theta":1.5708
    }
}
*/
class RelocalizationServer(time: Long, x: Double, y: Double, theta: Double) :
    BaseChassis(time, "Relocalization") {

    /**
     * A pose such as x 3.21, y 2, theta 1.5708 travels inside cmdInfo with cmd "start".
     */
    val cmdInfo = RelocalizationCmdInfo(x, y, theta)


}
