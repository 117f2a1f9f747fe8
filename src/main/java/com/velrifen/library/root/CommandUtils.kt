/*
 * Runs shell lines by writing them to the stdin of a root process started with su, or with norco
 * when su cannot be started, and then writing exit. runCommands returns the first output line and
 * run returns a boolean. The thread classes run these calls off the caller's thread and discard
 * the results. activity is shared state set by CommandActivity; reboot uses it to show
 * RebootActivity, whose countdown later calls doRealReboot.
 */
package com.velrifen.library.root

import android.app.Activity
import android.os.SystemClock
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader
import org.jetbrains.anko.startActivity

object CommandUtils {

    /**
     * Last registered activity; reboot does nothing while it is null.
     */
    var activity: Activity? = null

    fun su() {
        try {
            // Starts a separate process whose streams are never used; every other call opens its
            // own shell through runSU.
            Runtime.getRuntime().exec("su")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun reboot(msg: String) {
        val act = activity
        if (act != null)
            act.startActivity<RebootActivity>(RebootActivity.KEY_MSG to msg)
    }

    /**
     * Returns at once; the reboot runs on a background thread after time milliseconds, 1000 by
     * default.
     */
    fun doRealReboot(time: Long = 1000) {
        RebootThread(time).start()
    }

    private class RebootThread(private val time: Long) : Thread() {
        override fun run() {
            Thread.sleep(time)
            try {
                // Runs reboot directly, not inside a root shell.
                Runtime.getRuntime().exec(Const.COMMAND_REBOOT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Null when neither su nor norco can be started; callers then hit their !! and land in their
     * catch blocks.
     */
    private fun runSU(): Process? {
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec(Const.COMMAND_SU)
        } catch (e1: Exception) {
            try {
                process = Runtime.getRuntime().exec(Const.COMMAND_NORCO)
            } catch (e2: Exception) {
                // no root shell available
            }
        }

        return process
    }

    fun runCommand(command: String) = runCommands(arrayOf(command))

    /**
     * Writes every command, newline-terminated, then exit into one root shell, waits for the shell
     * and returns only the first output line ("" when there is none). Returns "" on any exception,
     * including a null shell.
     */
    fun runCommands(commands: Array<String>): String {
        var dos: DataOutputStream? = null
        var process: Process? = null
        var result = ""
        try {
            process = runSU()
            dos = DataOutputStream(process!!.outputStream)
            for (command in commands) {
                dos.write(command.toByteArray())
                dos.writeBytes("\n")
                dos.flush()
                SystemClock.sleep(10)
            }
            // exit ends the shell so readLines can reach end of stream; dos stays open until
            // finally, so without exit the read would block.
            dos.writeBytes("exit\n")
            dos.flush()
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            // All stdout is read before the first line is taken; stderr is never read.
            result = reader.readLines().firstOrNull() ?: ""
            reader.close()
            process.waitFor()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                dos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Runs on every path, so the shell process is destroyed after success or failure.
            process?.destroy()
        }

        return result
    }

    private class RunCommandThread internal constructor(private val command: String) : Thread() {
        override fun run() {
            runCommand(command)
        }
    }

    private class RunCommandsThread internal constructor(private val commands: Array<String>) : Thread() {
        override fun run() {
            runCommands(commands)
        }
    }

    /**
     * With read, true only when the first output line equals highValue as text, e.g. 1 -> "1".
     * Without read, true once all commands have run, with no output check.
     */
    fun run(commands: Array<String>, read: Boolean = false, highValue: Int = 1): Boolean {
        var dos: DataOutputStream? = null
        var process: Process? = null
        var result = false
        try {
            process = runSU()
            dos = DataOutputStream(process!!.outputStream)
            for (command in commands) {
                dos.write(command.toByteArray())
                dos.writeBytes("\n")
                dos.flush()
                // Waits 10 ms per line when output will be read, and 50 ms otherwise.
                SystemClock.sleep(if (read) 10L else 50L)
            }
            dos.writeBytes("exit\n")
            dos.flush()
            if (read) {
                val reader = BufferedReader(InputStreamReader(process.inputStream))
                // Exact text comparison: with highValue 1 only "1" matches, while "1 " or no
                // output gives false.
                result = highValue.toString() == reader.readLines().firstOrNull()
            } else {
                result = true
            }
            process.waitFor()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                dos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            process?.destroy()
        }

        return result
    }

    fun uninstall(packageName: String) {
        // Fire-and-forget: the command runs on a new thread and its output is dropped; the prefix
        // ends in a space, so packageName is appended directly.
        RunCommandThread(Const.COMMAND_UNINSTALL + packageName).start()
    }

    fun install(path: String) {
        // No extra space is added here because COMMAND_INSTALL already ends in one.
        RunCommandThread(Const.COMMAND_INSTALL + path).start()
    }

    fun kill(packageName: String) {
        RunCommandThread(Const.COMMAND_KILL + packageName).start()
    }

    fun killAll(names: Array<String>) {
        for (i in names.indices) {
            // The caller's array is changed in place; each entry becomes, for example, "am
            // force-stop " plus the original name.
            names[i] = Const.COMMAND_KILL + names[i] // ex: am force-stop
        }
        RunCommandsThread(names).start()
    }

    fun runChmod(path: String) {
        try {
            // chmod runs in the app's own process, not in a root shell.
            Runtime.getRuntime().exec(Const.COMMAND_CHMOD + path)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
