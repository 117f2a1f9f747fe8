package com.velrifen.library.timer

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    /**
     * time (milliseconds since the epoch, now by default) in the given SimpleDateFormat pattern.
     */
    fun getTime(pattern: String, time: Long = System.currentTimeMillis()): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
    }
}
