package com.hyphenate.easeim

import android.content.Context
import android.content.Intent
import android.os.Environment
import com.socks.library.KLog
import com.velrifen.library.file.FileUtils
import com.velrifen.library.timer.TimeUtils

/**
 * @Description: 异常捕捉
 */
class GlobalException constructor(private val context: Context) : Thread.UncaughtExceptionHandler {
    /**
     * The default handler before this one (the system's, which ends the process). An earlier
     * GlobalException is passed over, so that each crash is written once.
     */
    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
        .let { if (it is GlobalException) it.previous else it }

    /**
     * A new handler is built on every call; no instance is kept.
     */
    companion object {
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): GlobalException {
            return GlobalException(context)
        }
    }

    /**
     * Logs the stack trace right away, then writes it to a file on a separate thread and, once it
     * is written, hands the exception on to the previous handler.
     */
    override fun uncaughtException(t: Thread?, e: Throwable?) {
        KLog.e(
            "GlobalException", e?.stackTraceToString()
        )
        LogThread(t, e).apply { start(); join() }
        previous?.uncaughtException(t, e)
    }

    private inner class LogThread(private val t: Thread?, private val e: Throwable?) : Thread() {
        override fun run() {
            //生成错误log
            val savePath = FileUtils.getFolder(Environment.DIRECTORY_DOWNLOADS, "EaseIm")
            // The time stamp plus ".log" is the file name, so crashes in different seconds get
            // separate files.
            val time = TimeUtils.getTime("yyyy-MM-dd_HH-mm-ss")
            KLog.e("GlobalException", e)
            KLog.file("GlobalException", savePath, "$time.log", e?.stackTraceToString())

            KLog.d("ReBoot", "LogThread")
        }
    }

    private fun restartApplication() {
        val intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

}
