/*
 * Reply envelope holding a success flag, a code, a description, server time fields and an untyped
 * data payload.
 */
package com.velrifen.library.easeim.ServerReq

class BaseResponse {
    var flag: Boolean = false

    var desc: String? = null
    var code: Int = 0
    var serverDateTime: String? = null
    var nextBeatTime: String? = null

    var data: Any? = null
}
