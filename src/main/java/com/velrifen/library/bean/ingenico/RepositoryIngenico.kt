package com.velrifen.library.bean.ingenico

import com.velrifen.library.net.RetrofitManager

/**
 * The base URL ends with '/', which Retrofit requires before relative paths can be joined to it.
 */
object RepositoryIngenico {
    fun getApi(): Api {
        return RetrofitManager.getInstance("http://192.168.18.166:8080/").getServiceApi(Api::class.java)
    }
}
