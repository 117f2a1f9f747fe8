package com.velrifen.library.countdown

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows the seconds left, one step a second, and calls onFinish once on reaching zero.
 */
class CountdownMovie(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    interface OnCountdownListener {
        fun onFinish()
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var seconds = 0
    private var left = 0
    private var listener: OnCountdownListener? = null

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
        init(seconds)
        mainHandler.postDelayed(tick, 1000L)
    }

    fun stop() {
        mainHandler.removeCallbacks(tick)
    }
}
