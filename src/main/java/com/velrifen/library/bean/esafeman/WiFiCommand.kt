/*
 * Command CMD_WIFI carrying a network ssid and its psw string.
 */
package com.velrifen.library.bean.esafeman

class WiFiCommand(
    var ssid: String,

    var psw: String
) : Command("CMD_WIFI")
