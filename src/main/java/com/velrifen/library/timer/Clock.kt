/*
 * Calls the listener on a Timer background thread at once and then every period seconds; stop
 * cancels the Timer, and a cancelled Timer cannot be started again.
 */
package com.velrifen.library.timer

import java.util.Timer
import java.util.TimerTask

class Clock(private val period: Int = 1,
            private val listener: Listener? = null) {
    private val timer = Timer()

    @Suppress("MemberVisibilityCanBePrivate")
    interface Listener {
        fun onCuckoo()
    }

    fun start() {
        timer.schedule(object : TimerTask() {
            override fun run() {
                listener?.onCuckoo()
            }
        }, 0, 1000L * period)
    }

    fun stop() {
        timer.cancel()
    }
}
