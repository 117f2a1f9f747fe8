/*
 * Wraps one SerialData in a read-only field, created with its default values.
 */
package com.velrifen.library.bean.vzenith.http

class ReqSerial {
    val SerialData: SerialData = SerialData()
}
