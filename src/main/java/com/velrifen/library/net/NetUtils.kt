package com.velrifen.library.net

import android.text.TextUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URL
import java.util.Enumeration

object NetUtils {

    /**
     * 取本机IP,如果获取不到IP地址, 返回空字符串(如手机连接到WIFI,但是WIFI并未上网)
     *
     * @param isInner 设置是否为内网(内网IP为: 192.168.n.n)
     * @param ipInner 设置默认的内网IP,默认值为: 192.168.255.47
     * @return 如果本机IP获取不到,则返回空字符串
     */
    fun getHostIP(isInner: Boolean = false, ipInner: String = "192.168.255.47"): String {
        // Returns the first IPv4 address of an interface whose lowercased name starts with "eth"
        // when isInner is set, otherwise "wlan". It returns an empty string when nothing matches
        // or enumeration fails.
        try {
            val en: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val ni: NetworkInterface = en.nextElement()
                val enumIpAddr: Enumeration<InetAddress> = ni.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val addr: InetAddress = enumIpAddr.nextElement()
                    // IPv6 is skipped so only dotted IPv4 is returned, which getBroadcastIP
                    // depends on.
                    if (addr is Inet6Address) continue
                    val str = addr.hostAddress
                    val displayName = ni.displayName.lowercase()
                    if (isInner) {
                        if (displayName.startsWith("eth"))
                            return str
                    } else {
                        if (displayName.startsWith("wlan"))
                            return str
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * 取得本机的[InetAddress]
     *
     * @param ip 本机IP
     * @return [InetAddress]
     */
    fun getInetAddress(ip: String): InetAddress? {
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val enumIpAddr = en.nextElement().inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val address = enumIpAddr.nextElement()
                    // This is an exact text match against hostAddress. It returns null when no
                    // interface holds that address.
                    if (address.hostAddress == ip) {
                        return address
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * 返回广播IP,由IP获取到广播IP,如 192.168.0.1(xxx.xxx.xxx.xxx)返回 192.168.0.255(xx.xx.xx.255)
     *
     * @param hostIP 本机IP
     * @return 广播IP
     */
    fun getBroadcastIP(hostIP: String) =
        if (TextUtils.isEmpty(hostIP)) {
            getBroadcastIPAll()
        } else {
            val str = hostIP.substring(0, hostIP.lastIndexOf(".") + 1)
            "${str}255"
        }

    /**
     * 返回广播IP
     *
     * @return 广播IP
     */
    fun getBroadcastIPAll(): String = "255.255.255.255"

    /**
     * 获取URL中相应信息
     *
     * @param address -
     * @return 地址返回内容
     */
    fun getFromUrl(address: String): List<String> {
        // Any exception, and a non-200 status, returns an empty list. This is a blocking call, so
        // Android rejects it on the main thread.
        val result = mutableListOf<String>()
        var connection: HttpURLConnection? = null
        try {
            val url = URL(address)
            connection = url.openConnection() as HttpURLConnection
            // 设置连接超时为5秒
            connection.requestMethod = "GET"
            // Connect and read each time out after 5000 ms.
            connection.readTimeout = 5000
            connection.connectTimeout = 5000
            connection.doInput = true
            connection.useCaches = false
            if (connection.responseCode == 200) {
                val inputStream = connection.inputStream
                val bufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                // readLine strips line breaks, and list2String joins without separators, so a
                // multi-line body becomes one line.
                var line = bufferedReader.readLine()
                while (line != null) {
                    result.add(line)
                    line = bufferedReader.readLine()
                }

                bufferedReader.close()
            }
        } catch (e: Exception) {
            // A body cut short is not handed on as if it were whole.
            result.clear()
        } finally {
            // Releases the connection, and with it the stream, on every path.
            connection?.disconnect()
        }

        return result
    }

    fun list2String(list: List<String>): String = StringBuilder().apply {
        list.forEach { append(it) }
    }.toString()
}
