/*
 * Shows a countdown before a device reboot and logs the reason passed under KEY_MSG. When the
 * countdown finishes it calls CommandUtils.doRealReboot. Tapping the countdown stops it and shows
 * the message in a toast, so no reboot follows.
 */
package com.velrifen.library.root

import android.app.Activity
import android.os.Bundle
import android.os.Environment
import android.widget.Toast
import com.socks.library.KLog
import com.velrifen.library.countdown.CountdownManager
import com.velrifen.library.countdown.CountdownMovie
import com.velrifen.library.file.FileUtils
import com.velrifen.library.timer.TimeUtils
import com.velrifen.library.ui.UIUtils
import com.velrifen.library.utils.AppUtils

class RebootActivity : Activity() {

    /**
     * Fixed per instance, so all log lines from one activity go to one file named by its creation
     * time.
     */
    protected var logTime = TimeUtils.getTime("yyyy-MM-dd_HH-mm-ss")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UIUtils.hideTitleBar(this)
        setContentView(R.layout.activity_reboot)
        val msg = intent.getStringExtra(KEY_MSG)
        KLog.d("Reboot", msg)
        // Logging happens before the countdown starts, so the entry exists even if the reboot is
        // cancelled.
        addLogRebot(msg)
        val manager = CountdownManager(this, findViewById<CountdownMovie>(R.id.countdownMovie), object : CountdownMovie.OnCountdownListener {
            override fun onFinish() {
                CommandUtils.doRealReboot()
            }
        })
        manager.start()
        findViewById<CountdownMovie>(R.id.countdownMovie).setOnClickListener {
            manager.stop()
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }

    protected fun addLogRebot(content: String?) {
        try {
            var logMsg = getString(R.string.reboot, Const.COMMAND_REBOOT, content)
            // Prepends the current time, to the millisecond, to the reboot message.
            logMsg = getString(R.string.log_time, TimeUtils.getTime("HH:mm:ss.SSS")) + logMsg
            KLog.d("LOG", logMsg)

            // The log file path is built from the Downloads directory name, the app name and
            // logTime.
            val file = FileUtils.getSaveFile(Environment.DIRECTORY_DOWNLOADS, AppUtils.getAppName(this), "$logTime.txt")
            FileUtils.addLog(file, logMsg)
        } catch (e: Exception) {
            // logging failures are ignored
        }

    }

    companion object {

        /**
         * Intent extra key for the reboot reason shown and logged by this activity.
         */
        const val KEY_MSG = "KEY_MSG"
    }
}
