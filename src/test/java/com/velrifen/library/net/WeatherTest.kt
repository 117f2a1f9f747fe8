package com.velrifen.library.net

import com.velrifen.stubs.server.IpCityServer
import com.velrifen.stubs.server.WeatherServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherTest {
    /**
     * The third city has no daily conditions, which is why its result for today is empty.
     */
    private val weather = WeatherServer()
        .city("深圳", "25℃；风向/风力：东风2级；湿度：60%", "晴", "小雨")
        .city("市中区", "18℃；湿度：40%", "多云")
        .city("北京", "5℃；湿度：20%")
    private val ipCity = IpCityServer().city("127.0.0.1", "440300", "广东省深圳市")

    @Before
    fun setUp() {
        // SERVER_URL is shared state, so it is rewritten for every test to match that test's new
        // servers.
        WeatherUtils.SERVER_URL =
            weather.url() + "WebServices/WeatherWebService.asmx/getWeatherbyCityName?theCityName="
        IpCityUtils.SERVER_URL = ipCity.url() + "cityjson?ie=utf-8"
    }

    @After
    fun tearDown() {
        weather.close()
        ipCity.close()
    }

    @Test
    fun weatherOfTheCityOfThisAddress() {
        val city = IpCityUtils.getCitySN()!!
        assertEquals("127.0.0.1", city.cip)
        assertEquals("深圳市", city.cityName)
        assertEquals("25℃ 晴", WeatherUtils.getResult(System.currentTimeMillis(), city.weatherName))
    }

    @Test
    fun cityNameCutWeatherOfTheDayAndEmptyAnswers() {
        val now = System.currentTimeMillis()
        assertEquals("深圳", WeatherUtils.getResult("深圳市南山区")[0])
        assertEquals("市中区", WeatherUtils.getResult("市中区")[0])
        // A timestamp one day ahead, 86_400_000 ms later, picks the second daily condition.
        assertEquals("25℃ 小雨", WeatherUtils.getResult(now + 86_400_000L, "深圳市"))
        assertEquals("", WeatherUtils.getResult(now, "北京"))
        assertEquals(emptyList<String>(), WeatherUtils.getResult("拉萨"))
        assertEquals("", WeatherUtils.getResult(now, "拉萨"))
    }

    @Test
    fun cityNamesOfProvinceAndRegionAndNoAnswer() {
        val sn = IpCityUtils.CitySN()
        // One CitySN is reused, with only cname changed each time; cityName keeps the suffix and
        // weatherName drops it, and a province on its own gives the province.
        fun names(cname: String) = sn.apply { this.cname = cname }.let { it.cityName + "/" + it.weatherName }
        assertEquals("南宁市/南宁", names("广西壮族自治区南宁市"))
        assertEquals("深圳市/深圳", names("深圳市"))
        assertEquals("广东省/广东", names("广东省"))
        ipCity.close()
        // With the IP server closed, getCitySN returns null instead of throwing.
        assertNull(IpCityUtils.getCitySN())
    }
}
