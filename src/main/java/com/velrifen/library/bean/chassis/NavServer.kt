/*
 * Request of type "Nav" carrying the target pose as a NavCmdInfo.
 */
package com.velrifen.library.bean.chassis

//客户端->服务端 ， 下发开始导航及导航点
class NavServer(time: Long, x: Double, y: Double, theta: Double) :
    BaseChassis(time, "Nav") {

    val cmdInfo = NavCmdInfo(x, y, theta)

}
