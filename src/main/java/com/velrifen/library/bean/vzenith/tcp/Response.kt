/*
 * Open base for replies: read-only cmd and state_code strings, defaulting empty; WhiteListRes
 * extends it.
 */
package com.velrifen.library.bean.vzenith.tcp

open class Response {
    val cmd: String = ""
    val state_code: String = ""
}
