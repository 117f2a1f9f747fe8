/*
 * One whitelisted vehicle: plate, owner name, and a validity window in UTC seconds.
 */
package com.velrifen.library.bean.camera

/**
 * 白名单车辆结构
 *
 */
class Whitelist {
    var plateNumber = ""          // 车牌号，UTF-8
    var masterOfCar = ""          // 车主姓名，UTF-8
    var beginTime: Long = 0L         // 开始时间，UTC+0，单位秒
    var cancelTime: Long = 0L        // 结束时间，UTC+0，单位秒
}
