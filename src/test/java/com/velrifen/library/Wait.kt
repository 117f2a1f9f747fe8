package com.velrifen.library

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Polls cond (running the main looper's due tasks in between) for at most timeoutMs.
 */
fun waitFor(timeoutMs: Long = 8000, cond: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return true
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return cond()
}
