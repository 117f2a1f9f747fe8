/*
 * Shared identifiers, where PACKAGE_NAME also serves as EaseImManager's lifecycle message key.
 */
package com.velrifen.library.easeim

object IpcConstant {
    const val PACKAGE_NAME = "com.velrifen.lifemate.robot"

    const val CMD_HELLO = 0x01
    const val CMD_CONTACTS = 0x02
    const val CMD_IM_DESTROY = 0x03
    const val CMD_CALL_VIDEO = 0x04
    const val CMD_CALL_MULTIPLE = 0x05
    const val CMD_OPEN_CONTACTS = 0x06
}
