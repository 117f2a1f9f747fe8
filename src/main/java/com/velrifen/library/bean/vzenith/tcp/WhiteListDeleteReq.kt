/*
 * Shares cmd white_list_operator with WhiteListUpdateReq; operator_type delete tells the two
 * apart.
 */
package com.velrifen.library.bean.vzenith.tcp

class WhiteListDeleteReq(val plate: String)
    : Request(cmd = "white_list_operator") {
    val operator_type = "delete"
}
