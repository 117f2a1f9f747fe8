/*
 * Request message of command type "GetFA", wrapping the given map name in a GetFACmdInfo.
 */
package com.velrifen.library.bean.chassis

/*
客户端->服务端 ：   获取机器人当前所在的固定资产
客户端<-服务端 ：   服务端返回机器人当前所在的固定资产
*/
class GetFAServer(time: Long, mapName: String) :
    BaseChassis(time, "GetFA") {

    val cmdInfo: GetFACmdInfo = GetFACmdInfo(mapName)
}
