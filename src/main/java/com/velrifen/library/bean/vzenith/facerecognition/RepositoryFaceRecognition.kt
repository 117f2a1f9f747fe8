package com.velrifen.library.bean.vzenith.facerecognition

import com.velrifen.library.net.RetrofitManager

object RepositoryFaceRecognition {

    /**
     * The base URL is fixed, so the device must be reachable at that host and port.
     */
    fun getApi(): Api {
        return RetrofitManager.getInstance("http://192.168.255.100:8098/")
            .getServiceApi(Api::class.java)
    }
}
