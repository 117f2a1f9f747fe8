/*
 * Appends a trimmed city name to SERVER_URL and fetches the response lines through
 * NetUtils.getFromUrl. From those lines it keeps the text of each one wrapped wholly in string
 * tags. It then picks out a temperature line by its fixed prefix and a weather line that begins
 * with the given day's date, and joins the two. SERVER_URL is a var, so every later call uses
 * whatever value was last assigned.
 */
package com.velrifen.library.net

import android.text.TextUtils
import com.socks.library.KLog
import com.velrifen.library.timer.TimeUtils

object WeatherUtils {
    var SERVER_URL =
        "http://www.webxml.com.cn/WebServices/WeatherWebService.asmx/getWeatherbyCityName?theCityName="

    /**
     * index > 0 means that a name starting with the marker character, or lacking it, is returned
     * whole. For example, "A市B" becomes "A".
     */
    private fun getCityName(name: String): String {
        val index = name.indexOf("市")
        return if (index > 0) name.substring(0, index) else name
    }

    fun getResult(cityName: String): List<String> {
        val url = SERVER_URL + getCityName(cityName)
        return parseXml(NetUtils.getFromUrl(url))
    }

    /**
     * A line counts only if, once trimmed, it both starts and ends with the tag. So "
     * <string>abc</string>" yields "abc", while a value split across several lines is dropped.
     */
    private fun parseXml(list: List<String>): List<String> {
        val result = ArrayList<String>()
        val size = list.size
        for (i in 0 until size) {
            KLog.d("parseXml", "$i : " + list[i])
            val s = list[i].trim()
            if (s.startsWith("<string>") && s.endsWith("</string>")) {
                result.add(s.replace("<string>", "").replace("</string>", ""))
            }
        }
        return result
    }

    private fun getTemperature(src: String): String {
        return if (src.startsWith("今日天气实况：气温：")) {
            // Keeps only the text before the first full-width semicolon, with the prefix removed.
            src.split("；")[0].replace("今日天气实况：气温：", "")
        } else {
            ""
        }
    }

    private fun getWeather(date: String, src: String): String {
        return if (src.startsWith(date)) {
            // replace removes every occurrence of the date, not just the leading one.
            src.replace(date, "")
        } else {
            ""
        }
    }

    fun getDate(time: Long): String {
        // The pattern pads the month but not the day, so March 5 becomes "03月5日".
        return TimeUtils.getTime("MM月d日", time)
    }

    /**
     * temp and weather keep the latest non-empty match. The method returns at the first line where
     * both are set, and returns empty if either is never found.
     */
    private fun getTemperatureWeather(time: Long, list: List<String>): String {
        val date = getDate(time)
        var temp = ""
        var weather = ""
        for (s in list) {
            val t = getTemperature(s)
            val w = getWeather(date, s)
            if (!TextUtils.isEmpty(t)) {
                temp = t
            }
            if (!TextUtils.isEmpty(w)) {
                weather = w
            }
            if (!TextUtils.isEmpty(temp) && !TextUtils.isEmpty(weather)) {
                return temp + weather
            }
        }
        return ""
    }

    fun getResult(time: Long, cityName: String): String {
        return getTemperatureWeather(time, getResult(cityName))
    }
}
