/*
 * Base of every face recognition request, so each body carries cmd, index, version.
 */
package com.velrifen.library.bean.vzenith.facerecognition

open class FRRequest(val cmd: String = "") {
    val index = 0
    val version = "0.2"
}
