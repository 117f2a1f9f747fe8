/*
 * Reads URL_BACKOFFICE on every call, so RetrofitManager always receives the current backoffice
 * address.
 */
package com.velrifen.library.bean.camera

import com.velrifen.library.bean.BeanConst
import com.velrifen.library.net.RetrofitManager

object RepositoryCamera {
    fun getApi(): Api = RetrofitManager.getInstance(BeanConst.URL_BACKOFFICE).getServiceApi(Api::class.java)
}
