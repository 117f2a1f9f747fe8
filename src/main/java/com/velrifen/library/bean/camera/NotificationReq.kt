package com.velrifen.library.bean.camera

/**
 * URL is a const so Api can use it in its annotation.
 */
class NotificationReq {
    companion object {
        const val URL = "api/camera/v1/notification"
    }

    var type: Int = 0  //  0: backup power ; 1: printer out of paper; 2: printer cover open
    var detail: String = ""

}
