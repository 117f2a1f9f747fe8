/*
 * Read-only registration record: device name, address, port, channel count, serial number and
 * credentials.
 */
package com.velrifen.library.bean.vzenith.http

class ReqRegister {
    val channel_num = 0
    val device_name: String = ""
    val ipaddr: String = ""
    val pass_wd: String = ""
    val port = 0
    val serialno: String = ""
    val user_name: String = ""
}
