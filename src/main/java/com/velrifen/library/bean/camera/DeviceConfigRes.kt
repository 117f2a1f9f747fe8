/*
 * Reply to deviceConfig: a device list that starts empty, plus rc and msg.
 */
package com.velrifen.library.bean.camera

import java.util.ArrayList

class DeviceConfigRes : CameraResponse() {
    var devices = ArrayList<Device>()
}
