/*
 * Holds the device datetime as a string, which is empty until filled.
 */
package com.velrifen.library.bean.vzenith.facerecognition

class TimeBody {
    var datetime: String = ""
}
