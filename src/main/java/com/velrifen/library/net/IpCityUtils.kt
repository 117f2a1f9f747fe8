/*
 * Fetches the caller's city record over HTTP and derives short place names from it. getCitySN
 * blocks on NetUtils.getFromUrl and joins the returned lines. It then cuts out the text from the
 * first { to the first } and parses that into CitySN through JsonUtils; an empty response gives
 * null.
 */
package com.velrifen.library.net

import android.text.TextUtils
import com.velrifen.library.gson.JsonUtils

/**
 * ip获取城市名称
 *
 * 备注:
 * 使用[NetUtils.getFromUrl]函数可以得到{List<String>}
 * 使用[NetUtils.list2String]函数可以得到{String}
 */
object IpCityUtils {
    var SERVER_URL = "http://pv.sohu.com/cityjson?ie=utf-8"
    private const val SHEN = "省"
    private const val SHI = "市"
    private const val ZIZHIQU = "自治区"

    fun getCitySN(): CitySN? {

        val list = NetUtils.getFromUrl(SERVER_URL)
        val str = NetUtils.list2String(list)
        if (TextUtils.isEmpty(str)) return null
        val strJson = str.substring(str.indexOf("{"), str.indexOf("}") + 1)
        return JsonUtils.fromJson(strJson, CitySN::class.java)
    }

    class CitySN {
        var cip: String = ""
        var cid: String = ""
        var cname: String = ""

        val cityName: String
            get() {
                // Strips a leading region: 广东省广州市 has SHEN at 2, so the result is 广州市. 广西壮族自治区南宁市
                // skips past ZIZHIQU to 南宁市. With neither marker, 北京市 is cut after its first SHI
                // and stays 北京市. A marker at index 0, or one found only at the end, is ignored.
                var shen = cname.indexOf(SHEN)
                var zizhiqu = cname.indexOf(ZIZHIQU)
                var shi = cname.indexOf(SHI)
                if ((shen > 0) && !cname.endsWith(SHEN)) {
                    return cname.substring(shen + 1)
                } else if ((zizhiqu > 0) && !cname.endsWith(ZIZHIQU)) {
                    return cname.substring(zizhiqu + ZIZHIQU.length)
                } else if ((shi > 0)) {
                    return cname.substring(0, shi + 1)
                }
                return cname
            }

        val weatherName: String
            get() {
                val cityName = cityName
                // Drops the trailing marker from cityName, so 广州市 becomes 广州.
                return if (cityName.endsWith(SHI)) {
                    cityName.substring(0, cityName.indexOf(SHI))
                } else if (cityName.endsWith(SHEN)) {
                    cityName.substring(0, cityName.indexOf(SHEN))
                } else if (cityName.endsWith(ZIZHIQU)) {
                    cityName.substring(0, cityName.indexOf(ZIZHIQU))
                } else {
                    cityName
                }
            }
    }
}
