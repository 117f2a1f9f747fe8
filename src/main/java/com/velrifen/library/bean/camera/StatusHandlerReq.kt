/*
 * Request body posted to the status-report URL; all fields default to empty or zero.
 */
package com.velrifen.library.bean.camera

/**
 * 状态处理器请求数据
 *
 */
class StatusHandlerReq {
    companion object {
        const val URL = "api/camera/v1/statushandler"  // 设置状态上报
    }

    var ip = ""
    var code = 0
    var status = 0 // 状态码
    var info = 0 // 信息码
    var level = 0
    var sendTime = ""
}
