/*
 * Sends one DldbRec as dldb_rec under cmd white_list_operator, with operator_type update_or_add.
 */
package com.velrifen.library.bean.vzenith.tcp

class WhiteListUpdateReq(val dldb_rec: DldbRec) : Request(cmd = "white_list_operator") {
    val operator_type = "update_or_add"
}
