package com.velrifen.library.countdown

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows the seconds left, one step a second, and calls onFinish once on reaching zero; never after
 * stop (until init is called again), also when stop comes before start.
 */
class CountdownMovie(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    interface OnCountdownListener {
        fun onFinish()
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var seconds = 0
    private var left = 0
    private var listener: OnCountdownListener? = null
    private var stopped = false

    private val tick = object : Runnable {
        override fun run() {
            left--
            text = left.toString()
            if (left > 0) {
                mainHandler.postDelayed(this, 1000L)
            } else {
                listener?.onFinish()
            }
        }
    }

    fun init(seconds: Int) {
        this.seconds = seconds
        left = seconds
        stopped = false
        text = seconds.toString()
    }

    fun setOnCountdownListener(listener: OnCountdownListener) {
        this.listener = listener
    }

    /**
     * Counts down from the seconds given to init, restarting if already running.
     */
    fun start() {
        mainHandler.removeCallbacks(tick)
        if (stopped) {
            return
        }
        left = seconds
        text = seconds.toString()
        mainHandler.postDelayed(tick, 1000L)
    }

    fun stop() {
        stopped = true
        mainHandler.removeCallbacks(tick)
    }
}
