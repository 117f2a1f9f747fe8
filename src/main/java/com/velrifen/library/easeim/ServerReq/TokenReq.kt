/*
 * Parameters for an access token request using the OAuth client-credentials grant with a fixed
 * scope of "all"; url is the relative path.
 */
package com.velrifen.library.easeim.ServerReq

//获取 access token 的请求参数
class TokenReq {
    var client_id: String = "YOUR_CLIENT_ID"
    var client_secret: String = "YOUR_CLIENT_SECRET"
    var grant_type: String = "client_credentials"
    val scope: String = "all"

    companion object {
        const val url = "tristar/oauth/token"
    }
}
