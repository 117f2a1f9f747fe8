/*
 * Wraps a CountdownMovie so it is set up once and then started from any thread. The constructor
 * sets its time and listener. start waits on a new thread, then starts the movie on the UI thread,
 * and stop stops it directly.
 */
package com.velrifen.library.countdown

import android.content.Context
import org.jetbrains.anko.runOnUiThread

/**
 * 倒计时管理类
 */
class CountdownManager(private val context: Context,
                       private val countdownMovie: CountdownMovie,
                       listener: CountdownMovie.OnCountdownListener,
                       time: Int = 10) {

    /**
     * Runs before any start call, so the time (10 by default) and the listener are in place before
     * playback begins.
     */
    init {
        // 初始化
        countdownMovie.init(time)
        countdownMovie.setOnCountdownListener(listener)
    }

    /**
     * 开始播放倒计时动画
     */
    fun start(delayTime: Long = 1000L) {
        // Each call makes its own thread, so two calls lead to two countdownMovie.start() calls,
        // each after its own delay.
        StartThread(delayTime).start()
    }

    /**
     * 停止
     */
    fun stop() {
        countdownMovie.stop()
    }

    inner class StartThread(private val delayTime: Long) : Thread() {
        override fun run() {
            try {
                // If the sleep is interrupted, the exception is ignored and the movie starts
                // early.
                sleep(delayTime)
            } catch (e: Exception) {
            }
            // The delay runs off the main thread, so the movie start is posted back to the UI
            // thread.
            context.runOnUiThread {
                countdownMovie.start()
            }
        }
    }
}
