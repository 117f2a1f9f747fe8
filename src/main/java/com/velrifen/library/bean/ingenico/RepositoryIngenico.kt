/*
 * Each getApi call asks RetrofitManager for an Api implementation, using the
 * BeanConst.URL_INGENICO base address.
 */
package com.velrifen.library.bean.ingenico

import com.velrifen.library.bean.BeanConst
import com.velrifen.library.net.RetrofitManager

object RepositoryIngenico {
    fun getApi(): Api {
        return RetrofitManager.getInstance(BeanConst.URL_INGENICO).getServiceApi(Api::class.java)
    }
}
