package com.velrifen.library.root

/**
 * Shell command strings: prefixes that end in a space expect an argument appended directly, while
 * the rest run as complete lines.
 */
object Const {
    const val COMMAND_KILL = "am force-stop "
    const val COMMAND_INSTALL = "pm install -r "
    const val COMMAND_UNINSTALL = "pm uninstall "
    const val COMMAND_REBOOT = "reboot"
    const val COMMAND_CHMOD = "chmod 777 "
    const val COMMAND_SU = "su"
    const val COMMAND_NORCO = "norco"
    const val COMMAND_WIFI_MAC = "cat /sys/class/net/wlan0/address"
    const val COMMAND_START_APP = "am start -n "
    const val COMMAND_CURRENT_APP = "dumpsys activity | grep mFocusedActivity"
}
