/*
 * Builds package-manager and activity-manager shell lines from Const prefixes and passes them to
 * CommandUtils. CommandUtils runs them in one root shell and gives back only the first output
 * line. Install success is judged from that line alone, and the focused package is cut out of a
 * dumpsys line.
 */
package com.velrifen.library.root

import android.content.Context
import android.text.TextUtils
import com.socks.library.KLog
import com.velrifen.library.utils.AppUtils

object ApkUtils {

    /**
     * True unless the first output line contains "Failure", so an empty result from a shell that
     * failed to start also counts as true.
     */
    fun install(apkPath: String) = !CommandUtils.runCommand(Const.COMMAND_INSTALL + " $apkPath").contains("Failure")
    fun start(context: Context, activityPath: String) {
        // The component is this app's own package name plus activityPath; a null package info is
        // rendered as the text "null" before the slash.
        val command = Const.COMMAND_START_APP + "${AppUtils.getPackageInfo(context)?.packageName}/$activityPath"
        CommandUtils.runCommand(command)
    }

    fun installAndStart(context: Context, apkPath: String, activityPath: String) {
        val cmd1 = Const.COMMAND_INSTALL + " $apkPath"
        val cmd2 = Const.COMMAND_START_APP + "${AppUtils.getPackageInfo(context)?.packageName}/$activityPath"

        KLog.d("SetUpController", "cmd1 = $cmd1, cmd2 = $cmd2")
        // Both lines go to the same shell, so the start command is written after the install
        // command.
        CommandUtils.runCommands(arrayOf(cmd1, cmd2))
    }

    fun installAndRobot(context: Context, apkPath: String) {
        val cmd1 = Const.COMMAND_INSTALL + " $apkPath"

        KLog.d("SetUpController", "cmd1 = $cmd1, cmd2 = reboot")
        CommandUtils.runCommands(arrayOf(cmd1, Const.COMMAND_REBOOT))
    }

    fun getCurrentAppPackageName(): String {
        // mFocusedActivity: ActivityRecord{a7eed37 u0 com.android.setupwizard/.EnableAdbWizard t14}
        val output = CommandUtils.runCommand(Const.COMMAND_CURRENT_APP)
        if (TextUtils.isEmpty(output))
            return ""
        // The package follows " u0 " in the dumpsys line; a missing marker or one at index 0 gives
        // "".
        var firstIndex = output.indexOf(" u0 ")
        if (firstIndex <= 0)
            return ""
        // u0
        firstIndex += 4
        val lastIndex = output.indexOf("/")
        // A slash at or before the package start gives "".
        if (lastIndex <= firstIndex)
            return ""
        return output.substring(firstIndex, lastIndex)
    }
}
