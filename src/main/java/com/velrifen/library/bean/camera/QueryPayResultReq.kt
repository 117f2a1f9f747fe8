/*
 * Request body holding one plate, with the path that Api's queryPayResult annotation uses.
 */
package com.velrifen.library.bean.camera

class QueryPayResultReq(val plate: String) {
    companion object {
        const val URL = "api/camera/v1/querypayresult"
    }
}
