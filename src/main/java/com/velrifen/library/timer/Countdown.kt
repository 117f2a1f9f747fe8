/*
 * Calls the listener on a Timer thread after period milliseconds, then every period if repeat is
 * set; unlike Clock it waits before the first call.
 */
package com.velrifen.library.timer

import java.util.Timer
import java.util.TimerTask

class Countdown(private val period: Long = 1000,
                private val listener: Listener? = null,
                private val repeat: Boolean = true) {
    private val timer = Timer()

    interface Listener {
        fun onCuckoo()
    }

    fun start() {
        if (repeat) {
            timer.schedule(object : TimerTask() {
                override fun run() {
                    listener?.onCuckoo()
                }
            }, this.period, this.period)
        } else {
            timer.schedule(object : TimerTask() {
                override fun run() {
                    listener?.onCuckoo()
                }
            }, this.period)
        }
    }

    /**
     * Cancelling is final for this Timer: calling start after stop throws IllegalStateException.
     */
    fun stop() {
        timer.cancel()
    }
}
