/*
 * Keeps one shared pair of instants: between overwrites it and returns the object, so toMillis or
 * getSeconds can be chained on the result.
 */
package com.velrifen.library.utils

import java.util.Date

object Duration {
    private var start: Instant? = null
    private var end: Instant? = null

    @JvmStatic
    fun between(start: Instant, end: Instant): Duration {
        Duration.start = start
        Duration.end = end
        return this
    }

    @JvmStatic
    fun getSeconds(): Long {
        // Integer division truncates, so 2500 ms gives 2.
        return toMillis() / 1000
    }

    @JvmStatic
    fun toMillis(): Long {
        return if (end == null || start == null) 0
        else Date(end!!.time).time - Date(start!!.time).time
    }
}
