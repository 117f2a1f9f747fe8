/*
 * Response with two more read-only strings, operator_type and state, both defaulting empty.
 */
package com.velrifen.library.bean.vzenith.tcp

class WhiteListRes : Response() {
    val operator_type: String = ""
    val state: String = ""
}
