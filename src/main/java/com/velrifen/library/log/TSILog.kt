/*
 * Keeps the newest formatted log lines in memory, newest first and capped at SIZE_LOG, and appends
 * each line to a text file under the public Downloads directory. addLog builds a line from a tag
 * string resource, a send or receive flag and a timestamp. It prints the line through KLog and
 * adds it to the list, optionally shows the whole list in a TextView on the UI thread, then writes
 * it to a file named after the time this object was created. getFolderPath stays empty until a
 * call has reached the file step, and clear resets the list but not the file.
 */
package com.velrifen.library.log

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import com.socks.library.KLog
import com.velrifen.library.file.FileUtils
import com.velrifen.library.timer.TimeUtils
import com.velrifen.library.utils.AppUtils
import org.jetbrains.anko.runOnUiThread
import java.io.File

class TSILog(private val folderName: String, time: Long = System.currentTimeMillis()) {

    /**
     * Assigned on each logged line and read by getFolderPath; stays null until some addLog call
     * gets as far as choosing the file.
     */
    private var file: File? = null
    private val logs = ArrayList<String>(SIZE_LOG)
    /**
     * Fixed at construction, so every line from one instance lands in the same file; instances
     * created in different milliseconds write to different files.
     */
    val logTime = TimeUtils.getTime("yyyy-MM-dd_HH-mm-ss-SSS", time)

    private inner class AddLogThread internal constructor(private val context: Context,
                                                          private val isReceive: Boolean,
                                                          private val time: Long,
                                                          private val tagId: Int,
                                                          private val content: String,
                                                          private val tvLog: TextView? = null) : Thread() {

        override fun run() {
            doAddLog(context, isReceive, time, tagId, content, tvLog)
        }
    }

    private fun doAddLog(context: Context,
                         isReceive: Boolean,
                         time: Long,
                         tagId: Int,
                         content: String,
                         tvLog: TextView? = null) {
        try {
            // tagId must name a string resource; any exception here or later is caught below, and
            // the line is then neither listed nor written.
            val tag = context.getString(tagId)
            val str = if (isReceive) context.getString((R.string.log_content_receive), tag, content)
            else context.getString(R.string.log_content_send, tag, content)
            // The line is the log_time text for the HH:mm:ss.SSS time, followed by the send or
            // receive text that wraps tag and content.
            val data = context.getString(R.string.log_time, TimeUtils.getTime("HH:mm:ss.SSS", time)) + str
            KLog.d(tag, data)
            // When the list is full, the oldest entry (the last one) is dropped before the new one
            // goes to index 0; with 100 entries, the next call removes index 99 and the list stays
            // at 100.
            if (logs.size >= SIZE_LOG) {
                logs.removeAt(logs.size - 1)
            }
            logs.add(0, data)
            if (tvLog != null) {
                // The text is built on the calling thread from the whole list, newest on top, one
                // entry per line; only the view update is posted to the UI thread.
                val buffer = StringBuffer()
                var i = 0
                val size = logs.size
                while (i < size) {
                    buffer.append(logs[i])
                    buffer.append("\n")
                    i++
                }
                context.runOnUiThread {
                    tvLog.movementMethod = ScrollingMovementMethod.getInstance()
                    tvLog.text = buffer.toString()
                }
            }

            // The file is looked up again on every call; an empty folderName falls back to the app
            // name as the folder.
            file = FileUtils.getSaveFile(
                Environment.DIRECTORY_DOWNLOADS,
                if (TextUtils.isEmpty(folderName)) AppUtils.getAppName(context) else folderName,
                "$logTime.txt"
            )
            FileUtils.addLog(file!!, data)
        } catch (ignored: Exception) {
        }

    }

    /**
     * Runs on the caller's thread, so the file write also happens on that thread.
     */
    fun addLog(
        context: Context,
        isReceive: Boolean,
        time: Long,
        tagId: Int,
        content: String,
        tvLog: TextView? = null
    ) {
        doAddLog(context, isReceive, time, tagId, content, tvLog)
    }

    fun getFolderPath(): String {
        return if (file != null && file!!.parent != null) file!!.parent!! else ""
    }

    /**
     * tvLog is changed directly on the calling thread, so a view should only be passed from the UI
     * thread.
     */
    fun clear(tvLog: TextView? = null) {
        logs.clear()
        if (tvLog != null) {
            tvLog.text = null
        }
    }

    companion object {
        private const val SIZE_LOG = 100
    }

}
