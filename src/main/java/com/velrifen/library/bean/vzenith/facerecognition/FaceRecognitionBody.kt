/*
 * Holds one face recognition event's fields as received, with getTimestamp joining the split time
 * into milliseconds. The companion constants list the values that role, mask and hat take, with -1
 * as the NA value for mask and hat.
 */
package com.velrifen.library.bean.vzenith.facerecognition

class FaceRecognitionBody {
    companion object {
        const val ROLE_NORMAL = 0
        const val ROLE_WHITELIST = 1
        const val ROLE_BLACKLIST = 2

        const val MASK_NO = 0
        const val MASK_YES = 1
        const val MASK_NA = -1

        const val HAT_NO = 0
        const val HAT_YES = 1
        const val HAT_NA = -1
    }

    var matched = 0
    var name: String = ""
    var code = 0
    var sn: String = ""
    var sequence = 0
    var role = 0
    /**
     * sec and usec together form the event time; use getTimestamp rather than either alone.
     */
    var sec: Long = 0
    var usec = 0
    var face_imgdata: String = ""
    var per_id_base64: String = ""
    var per_id: String? = null
    var name_base64: String = ""
    var model_imgdata: String = ""
    var pic_name: String = ""
    var tep = 0.0
    var mask = 0
    var hat = 0
    var face_imgsize = 0
    var model_imgsize = 0
    var message_type: String? = null

    /**
     * Milliseconds: sec is scaled by 1000 and usec, in microseconds, by 1/1000: sec 2 with usec
     * 500000 gives 2500.
     */
    fun getTimestamp(): Long {
        return sec * 1000 + usec / 1000
    }
}
