package com.velrifen.library.utils

object StringUtils {
    /**
     * Two lower-case hex digits per byte, e.g. [0x0a, 0xff] gives "0aff".
     */
    fun bytesToHexString(bytes: ByteArray): String {
        return bytes.joinToString("") { String.format("%02x", it) }
    }
}
