package com.velrifen.library.utils

/**
 * A point in time, in milliseconds since the epoch; now by default.
 */
class Instant(val time: Long = System.currentTimeMillis())
