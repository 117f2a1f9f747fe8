/*
 * Status fields shared by every face recognition reply; data replies extend it.
 */
package com.velrifen.library.bean.vzenith.facerecognition

open class FRResponse {
    var code = 0
    var index = 0
    var Version = ""
    var reply = ""
    var cmd = ""
    var msg = ""
}
