/*
 * Holds the network endpoints for the backoffice, cameras and payment terminal, plus fixed
 * face-recognition stream settings, shared process-wide through a single object.
 */
package com.velrifen.library.bean

object BeanConst {
    var IP_BACKOFFICE = "192.168.3.10"
    var URL_BACKOFFICE = "http://$IP_BACKOFFICE:8080/"
    @JvmField
    var IP_CAMERA_IN = "192.168.3.97"
    @JvmField
    var IP_CAMERA_OUT = "192.168.3.98"
    @JvmField
    var IP_CAMERA = "192.168.3.98"
    const val PORT_CAMERA_TCP = 8131

    var URL_INGENICO = "http://192.168.18.166:8080/"

    const val IP_VZENITH_FACE_RECOGNITION = "192.168.255.100"
    const val PORT_VZENITH_FACE_RECOGNITION = 8557
    const val PATH_VZENITH_FACE_RECOGNITION = "/h264"
    const val URL_VZENITH_FACE_VIDEO =
            "rtsp://$IP_VZENITH_FACE_RECOGNITION:$PORT_VZENITH_FACE_RECOGNITION$PATH_VZENITH_FACE_RECOGNITION"
    var URL_VZENITH_FACE_RECOGNITION = "http://$IP_VZENITH_FACE_RECOGNITION:8098/"

    /**
     * URL_BACKOFFICE is built only once from its initial value, so assigning IP_BACKOFFICE
     * directly leaves the URL stale; this rebuilds both, with port defaulting to 8080.
     */
    fun setBackofficeIP(ip: String, port: Int = 8080) {
        IP_BACKOFFICE = ip
        URL_BACKOFFICE = "http://$IP_BACKOFFICE:$port/"
    }
}
