/*
 * Wired network settings, where setIP stores an address and derives the gateway from it.
 */
package com.velrifen.library.bean.vzenith.facerecognition

import android.text.TextUtils

class NetworkData {
    var dhcp: Int = 0
    var ip: String = ""
    var netmask: String = ""
    var gateway: String = ""
    var dns: String = ""
    var dns1: String = ""

    fun setIP(ip: String): Boolean {
        if (TextUtils.isEmpty(ip)) {
            return false
        }
        val pos = ip.lastIndexOf('.')
        // Rejects addresses with no dot, a leading dot or a trailing dot, so "192.168.1." returns
        // false.
        if (pos <= 0 || pos >= ip.length - 1) {
            return false
        }
        this.ip = ip
        // gateway is the same subnet with host part 1
        gateway = ip.substring(0, pos + 1)
        gateway += "1"
        return true
    }
}
