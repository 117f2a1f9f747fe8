package com.velrifen.library.bean.camera

/**
 * 同步相机时间响应数据
 *
 */
class TimeRes : CameraResponse() {
    var whiteListVer: Long = 0        // 当前白名单更新版本
    var fuzzyMatchVer: Long = 0       // 当前模糊匹配更新版本
    /**
     * Defaults of 1 stand until set: AI recognition and password opening.
     */
    var recogType: Int = 1            // 当前使用车牌识别算法，1-AI识别，2-OCR
    var passKey: String = ""          // 密码，进门密码，由大写ABCDEF和数字0-9构成，6个字符，掉电不存储
    var passMode: Int = 1             // 道闸开门模式， 1-密码开门，2-白名单开门， 3-无需密码， 4-刷卡开门
}
