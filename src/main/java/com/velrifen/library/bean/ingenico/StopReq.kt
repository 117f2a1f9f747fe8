/*
 * Stop body naming a reference, with its endpoint path kept in URL.
 */
package com.velrifen.library.bean.ingenico

class StopReq(val reference: String) {
    companion object {
        const val URL = "background/chipdna/stop"
    }
}
