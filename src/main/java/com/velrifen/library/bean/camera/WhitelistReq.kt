/*
 * Holds only the whitelist download URL and declares no request fields.
 */
package com.velrifen.library.bean.camera

/**
 * 白名单车辆更新请求
 *
 */
class WhitelistReq {
    companion object {
        const val URL = "api/camera/v1/whitelist"  // 下载白名单，按照增量更新
    }
}
