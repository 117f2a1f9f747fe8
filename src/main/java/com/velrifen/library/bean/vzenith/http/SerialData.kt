/*
 * Read-only serial payload: a data string with dataLen, plus channel and device identifiers.
 */
package com.velrifen.library.bean.vzenith.http

class SerialData {
    val channel = 0
    val data: String = ""
    val dataLen = 0
    val deviceName: String = ""
    val ipaddr: String = ""
    val serialChannel = 0
    val serialno: String = ""
}
