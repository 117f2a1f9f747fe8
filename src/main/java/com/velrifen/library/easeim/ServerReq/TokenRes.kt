/*
 * Holds the access token reply: the token, its type, expires_in, scope and jti. Each accessor only
 * reads or writes its backing field.
 */
package com.velrifen.library.easeim.ServerReq

//获取 access token 返回的信息
class TokenRes {
    var access_token: String = ""
        get() = field
        set(value) {
            field = value
        }
    var token_type: String = ""
        get() = field
        set(value) {
            field = value
        }
    var expires_in: Int = 0
        get() = field
        set(value) {
            field = value
        }
    var scope: String = ""
        get() = field
        set(value) {
            field = value
        }
    var jti: String = ""
        get() = field
        set(value) {
            field = value
        }
}
