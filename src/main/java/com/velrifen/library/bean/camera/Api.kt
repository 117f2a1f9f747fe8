/*
 * Declares Retrofit POST calls whose relative paths resolve against the base URL RepositoryCamera
 * supplies. deviceConfig, fuzzylist and whitelist post no body, while the others send a request
 * object, and four of those share the generic CameraResponse reply.
 */
package com.velrifen.library.bean.camera

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface Api {
    @POST("api/camera/v1/time")
    fun time(@Body req: TimeReq): Call<TimeRes>

    @POST(DeviceConfigReq.URL)
    fun deviceConfig(): Call<DeviceConfigRes>

    @POST(FuzzylistReq.URL)
    fun fuzzylist(): Call<FuzzylistRes>

    @POST("api/camera/v1/whitelist")
    fun whitelist(): Call<WhitelistRes>

    @POST("api/camera/v1/statushandler")
    fun statusHandler(@Body req: StatusHandlerReq): Call<CameraResponse>

    @POST("api/camera/v1/transit")
    fun transit(@Body req: TransitReq): Call<CameraResponse>

    @POST(QueryPayResultReq.URL)
    fun queryPayResult(@Body req: QueryPayResultReq): Call<CameraResponse>

    @POST(NotificationReq.URL)
    fun notification(@Body req: NotificationReq): Call<CameraResponse>
}
