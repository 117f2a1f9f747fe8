/*
 * Declares Retrofit endpoints whose paths resolve against the base URL of the Retrofit instance
 * that creates the implementation. Each method returns an unexecuted Call that the caller must
 * execute or enqueue. Only unregister carries an Authorization header.
 */
package com.velrifen.library.easeim

import com.velrifen.library.easeim.ServerReq.BaseResponse
import com.velrifen.library.easeim.ServerReq.FeedBackReq
import com.velrifen.library.easeim.ServerReq.TokenRes
import com.velrifen.library.easeim.ServerReq.UnregisterReq
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface TSIApi {
    /**
     * All four values go in the query string of the POST, not in a form body.
     */
    @POST("tristar/oauth/token")
    fun getServerToken(
        @Query("client_id") client_id: String,
        @Query("client_secret") client_secret: String,
        @Query("grant_type") grant_type: String,
        @Query("scope") scope: String
    ): Call<TokenRes>

    /**
     * The response type is Any, so the converter decides what object the body becomes.
     */
    @POST("lifemate-serv/easemob/deleteEasemobUser")
    fun unregister(@Header("Authorization") token: String, @Body req: UnregisterReq): Call<Any>

    @POST("lifemate-serv/feedback/add")
    fun feedback(@Body feedBackReq: FeedBackReq): Call<BaseResponse>
}
