/*
 * Base APS reply with rc, which defaults to 1, and an empty msg.
 */
package com.velrifen.library.bean.aps2server

open class APSResponse {
    var rc = 1
    var msg = ""
}
