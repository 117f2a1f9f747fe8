/*
 * Retrofit interface for the face recognition device in which every method posts its request
 * object to the same /aiface path, so the cmd field inside the body, set by each FRRequest
 * subclass, selects the operation rather than the URL. Methods needing no settings default their
 * body to a freshly built request, so callers may omit it. Replies are FRResponse or a subclass
 * adding data fields; the host comes from the Retrofit instance that creates this interface.
 */
package com.velrifen.library.bean.vzenith.facerecognition

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface Api {
    @POST(PATH)
    fun setTimeReq(@Body req:SetTimeReq): Call<FRResponse>

    /**
     * The default request is filled in only for Kotlin callers; Java callers must pass one
     * explicitly.
     */
    @POST(PATH)
    fun getTime(@Body req: GetTimeReq = GetTimeReq()): Call<GetTimeRes>

    @POST(PATH)
    fun updateFace(@Body req: UpdateFaceReq): Call<FRResponse>

    @POST(PATH)
    fun deleteFace(@Body req: DeleteFaceReq): Call<FRResponse>

    @POST(PATH)
    fun deleteAllFace(@Body req: DeleteAllPersonReq = DeleteAllPersonReq()): Call<FRResponse>

    @POST(PATH)
    fun queryFace(@Body req: QueryFaceReq = QueryFaceReq()): Call<QueryFaceRes>

    @POST(PATH)
    fun setFaceDist(@Body req: SetFaceDistReq = SetFaceDistReq()): Call<FRResponse>

    @POST(PATH)
    fun setClusterTime(@Body req: SetClusterTimeReq = SetClusterTimeReq()): Call<FRResponse>

    @POST(PATH)
    fun getClusterTime(@Body req: GetClusterTimeReq = GetClusterTimeReq()): Call<GetClusterTimeRes>

    @POST(PATH)
    fun getNetwork(@Body req: GetNetworkReq = GetNetworkReq()): Call<GetNetworkRes>

    @POST(PATH)
    fun setLed(@Body req: SetLedReq): Call<FRResponse>

    @POST(PATH)
    fun setTemperaCfg(@Body req: SetTemperaCfgReq): Call<FRResponse>

    @POST(PATH)
    fun getTemperaCfg(@Body req: GetTemperaCfgReq = GetTemperaCfgReq()): Call<GetTemperaCfgRes>

    @POST(PATH)
    fun getRecoModeReq(@Body req: GetRecoModeReq = GetRecoModeReq()): Call<GetRecoModeRes>

    @POST(PATH)
    fun setRecoModeReq(@Body req: SetRecoModeReq = SetRecoModeReq()): Call<FRResponse>

    companion object {
        private const val PATH = "/aiface"
    }
}
