/*
 * Names the "checkStatus" command string that StatusCheckCmdInfo passes to BaseCmdInfo.
 */
package com.velrifen.library.bean.chassis

class StatusCheckCmdInfo: BaseCmdInfo(CMD_CHECK_STATUS) {
    companion object {
        const val CMD_CHECK_STATUS = "checkStatus"
    }
}
