/*
 * Keeps one RetrofitManager per base URL in a companion-object map. Each manager is set up once,
 * with a Gson converter and an OkHttp client that logs full bodies and times out after
 * DEFAULT_TIMEOUT. getServiceApi then hands out Retrofit-created service proxies, cached per
 * interface class. init must run before getServiceApi, and getInstance makes sure it does.
 */
package com.velrifen.library.net

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitManager(private val BASE_URL: String) {
    private var mOkHttpClient: OkHttpClient.Builder? = null
    private var mRetrofit: Retrofit? = null
    /**
     * Keyed by clazz.toString(), such as "interface com.x.Api", so each interface class gets one
     * proxy for this base URL.
     */
    private val apiMap: MutableMap<String, Any?> = ConcurrentHashMap()

    /**
     * Without this, mRetrofit stays null and the !! in getServiceApi throws, which is why
     * getInstance calls it before storing the manager.
     */
    private fun init() {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        mOkHttpClient = OkHttpClient.Builder()
            .connectTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .addInterceptor(interceptor)
        mRetrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(mOkHttpClient!!.build())
            .baseUrl(BASE_URL) // 设置网络请求的Url地址
            .build()
    }

    fun <T> getServiceApi(clazz: Class<T>): T {
        var api = apiMap[clazz.toString()] as T?
        if (api != null) {
            return api
        }
        // The map is checked again under the lock, so when two callers both miss the fast path
        // only the first creates a proxy and the second gets the stored one.
        synchronized(apiMap) {
            api = apiMap[clazz.toString()] as T?
            if (api == null) {
                api = mRetrofit!!.create(clazz)
                apiMap[clazz.toString()] = api
            }
        }
        return api as T
    }

    companion object {
        /**
         * Given in seconds, and applied separately to connect, read and write.
         */
        private const val DEFAULT_TIMEOUT = 30
        private val hashMap = HashMap<String, RetrofitManager>()

        fun getInstance(url: String): RetrofitManager {
            if (!hashMap.containsKey(url) || hashMap[url] == null) {
                val retrofitManager = RetrofitManager(url)
                retrofitManager.init()
                hashMap[url] = retrofitManager
            }
            return hashMap[url]!!
        }
    }
}
