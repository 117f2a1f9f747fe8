/*
 * Mutable holder for a command, SSID and password, each initially empty.
 */
package com.velrifen.library.wifi

class WiFi {
    var cmd: String = ""
    var ssid: String = ""
    var password: String = ""
}
