/*
 * Request to delete the account named by username; url is the relative endpoint path.
 */
package com.velrifen.library.easeim.ServerReq

//删除环信帐号
class UnregisterReq {
    var username: String = ""
        get() = field
        set(value) {
            field = value
        }

    companion object {
        const val url = "lifemate-serv/easemob/deleteEasemobUser"
    }
}
