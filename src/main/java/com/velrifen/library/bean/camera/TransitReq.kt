package com.velrifen.library.bean.camera

/**
 * 车辆通过记录上传请求
 *
 */

class TransitReq {
    companion object {
        const val URL = "api/camera/v1/transit" // 上传照片和数据
        /**
         * Codes 0 to 8 for passResult; 0 is local, used when recognition fails.
         */
        const val PassResultReject = 0   // 自定义，用于识别失败时
        const val PassResultOpenAlways = 1   // 常开门
        const val PassResultWhiteList = 2   // 白名单自动验证
        const val PassResultRemoteControl = 3  // 人工远程控制抬杆
        const val PassResultPassword = 4     // 输入密码验证
        const val PassResultWhiteListPass = 5  // 白名单自动验证成功并抬杆
        const val PassResultWhiteListReject = 6  // 白名单验证失败
        const val PassResultPayInOut = 7   // 开启收费后，出入口抬杆原因
        const val PassResultFaceInOut = 8  // 人脸识别

        /**
         * Codes 1 to 6 for gateState, a separate range from the passResult codes.
         */
        const val GateStateOpen = 1                   // 开闸
        const val GateStateClose = 2                  // 关闸
        const val GateStateOpenAlways = 3             // 常开
        const val GateStateCloseAlways = 4            // 常关
        const val GateStateOpening = 5                // 闸机开启中
        const val GateStateClosing = 6                // 闸机关闭中
    }

    var ip = ""       // 设备请求ip地址
    var mac: String = ""     // 设备mac地址
    var plate = ""       // 车牌号， UTF-8
    var image = ""       // 车辆图片的Base64密文
    var vehicleType = 1  // 车辆类型 1：小汽车, 2：卡车 其它：未识别
    /**
     * Set when the object is created, not when it is sent.
     */
    var time = System.currentTimeMillis() // 时间戳，单位毫秒
    var whiteListPlate = ""   // 白名单车辆车牌，仅当车辆在白名单中才有效，无可以不存储
    /**
     * Default 2 is GateStateClose.
     */
    var gateState = GateStateClose      //  闸机状态
    /**
     * Default 2 is PassResultWhiteList, not a rejection.
     */
    var passResult = PassResultWhiteList     //  通过原因: PassResultReject = 0, PassResultOpenAlways = 1....
}
