/*
 * Makes blocking Retrofit calls to the IM server, so they must run off the main thread.
 * getServerToken returns a token string, and unregisterAccount takes that string and sends an
 * unregister request with it.
 */
package com.velrifen.library.easeim

import com.velrifen.library.easeim.ServerReq.TokenReq
import com.velrifen.library.easeim.ServerReq.TokenRes
import com.velrifen.library.easeim.ServerReq.UnregisterReq
import com.velrifen.library.net.RetrofitManager
import retrofit2.Response

/**
 * IM账号管理
 */
object EaseImAccountManager {
    /**
     * Mutable; later calls use the new value because tsiApi is looked up on each access.
     */
    var BASE_URL = "https://api.vendor.example/"

    /**
     * Looked up on every use, so a changed BASE_URL reaches later calls.
     */
    private val tsiApi get() = getTSIApi()

    fun getTSIApi(): TSIApi {
        return RetrofitManager.getInstance(BASE_URL).getServiceApi(TSIApi::class.java)
    }

    fun getServerToken(): String {
        val tokenReq = TokenReq()
        val call = tsiApi.getServerToken(
                tokenReq.client_id, tokenReq.client_secret, tokenReq.grant_type, tokenReq.scope)
        val response: Response<TokenRes> = call.execute()
        if (response.isSuccessful) {
            // With token_type "Bearer" and access_token "abc", this returns "Bearer abc".
            return "${response.body()?.token_type} ${response.body()?.access_token}"
        }
        // Returns an empty string for a non-success HTTP status; errors thrown by execute reach
        // the caller.
        return ""
    }

    fun unregisterAccount(token: String, userid: String) {
        val unregisterReq = UnregisterReq()
        unregisterReq.username = userid
        val call = tsiApi.unregister(token, unregisterReq)
        // The response is discarded; only an exception thrown by execute reaches the caller.
        call.execute()
    }
}
