/*
 * Read-only plate alarm record: device identifiers plus a nested Result that holds the plate.
 */
package com.velrifen.library.bean.vzenith.http

class AlarmInfoPlate {
    val channel = 0
    val deviceName: String = ""
    val ipaddr: String = ""
    val result = Result()
    val serialno: String = ""
}
