/*
 * Checks that TSILog writes each addLog line both to a text file and to a TextView. The file sits
 * in the log's folder under the public Downloads directory and is named after the log's logTime.
 * Writing finishes after addLog returns, so every step polls with waitFor before it asserts
 * anything. The view shows the newest line first and keeps only the latest 100 lines, while the
 * file keeps every line in call order.
 */
package com.velrifen.library.log

import android.content.Context
import android.os.Environment
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.velrifen.library.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TSILogTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    /**
     * Uses the same pattern and the default locale as the log lines, so the expected strings match
     * whatever time zone the test runs in.
     */
    private fun clock(time: Long) = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(time)

    @Test
    fun linesGoNewestFirstToTheTextViewAndInOrderToTheFile() {
        val start = 1_600_000_000_000L
        val log = TSILog("RobotLog", start)
        val tv = TextView(context)
        // The path depends on logTime, so it can only be built once the log exists; its parent is
        // later compared with getFolderPath.
        val file = File(downloads, "RobotLog/${log.logTime}.txt")
        log.addLog(context, true, start + 1, R.string.wifi, "connect", tv)
        // Waiting for the first line in both places before the second call keeps the two lines in
        // a known order.
        waitFor { file.exists() && file.readLines().size == 1 && tv.text.isNotEmpty() }
        log.addLog(context, false, start + 2, R.string.wifi, "ok", tv)
        // Two lines plus the empty string after the trailing newline make lines() count 3.
        waitFor { file.readLines().size == 2 && tv.text.lines().size == 3 }

        val first = "[${clock(start + 1)}] Receive [Wi-Fi]: connect"
        val second = "[${clock(start + 2)}] Send [Wi-Fi]: ok"
        assertEquals("$second\n$first\n", tv.text.toString())
        assertEquals("$first\n$second\n", file.readText())
        assertEquals(file.parent, log.getFolderPath())

        log.clear(tv)
        assertEquals("", tv.text.toString())
        // After clear, lines n0 to n100 go in; the file keeps its 2 earlier lines, so after call
        // number it the file holds 3 + it lines.
        repeat(101) {
            log.addLog(context, true, start, R.string.wifi, "n$it", tv)
            waitFor { file.readLines().size == 3 + it && tv.text.lines().first().endsWith("n$it") }
        }
        // Only the newest 100 lines remain in the view, from n100 at the top down to n1, so n0 has
        // been dropped.
        val shown = tv.text.lines().filter { it.isNotEmpty() }
        assertEquals(100, shown.size)
        assertEquals(true, shown.first().endsWith("n100") && shown.last().endsWith("n1"))
    }

    @Test
    fun anEmptyFolderNameUsesTheAppName() {
        val log = TSILog("")
        log.addLog(context, true, System.currentTimeMillis(), R.string.wifi, "x")
        assertTrue(waitFor { File(downloads, "EaseIm").path == log.getFolderPath() })
    }
}
