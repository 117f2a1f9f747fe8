/*
 * Generic camera reply with rc, defaulting to 1, and an empty msg.
 */
package com.velrifen.library.bean.camera

open class CameraResponse {
    var rc = 1
    var msg = ""
}
