package com.velrifen.library.bean.vzenith.facerecognition

import com.velrifen.library.bean.BeanConst
import com.velrifen.library.net.RetrofitManager

object RepositoryFaceRecognition {

    /**
     * The base URL is read from BeanConst on every call, so the device must be reachable there.
     */
    fun getApi(): Api {
        return RetrofitManager.getInstance(BeanConst.URL_VZENITH_FACE_RECOGNITION)
            .getServiceApi(Api::class.java)
    }
}
