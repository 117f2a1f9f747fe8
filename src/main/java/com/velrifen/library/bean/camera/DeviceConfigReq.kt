/*
 * Holds only the deviceconfig path; Api's deviceConfig call posts no body.
 */
package com.velrifen.library.bean.camera

class DeviceConfigReq {
    companion object {
        const val URL = "api/camera/v1/deviceconfig"
    }
}
