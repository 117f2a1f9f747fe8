/*
 * CameraResponse extended with the downloaded whitelist entries, which start as an empty list.
 */
package com.velrifen.library.bean.camera

/**
 * 白名单车辆更新响应
 *
 */
class WhitelistRes : CameraResponse() {
    var whiteList = ArrayList<Whitelist>()
}
