/*
 * Reads the wlan0 MAC address through a root shell and gives "" on failure.
 */
package com.velrifen.library.root

object DeviceUtils {

    /**
     * Get MAC address
     */
    val wiFiMAC: String
        get() = CommandUtils.runCommand(Const.COMMAND_WIFI_MAC)
}
