/*
 * Retrofit interface: start POSTs a StartReq body to the StartReq.URL path and returns
 * Call<StartRes>.
 */
package com.velrifen.library.bean.ingenico

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface Api {
    @POST("background/chipdna/start")
    fun start(@Body req: StartReq): Call<StartRes>
}
