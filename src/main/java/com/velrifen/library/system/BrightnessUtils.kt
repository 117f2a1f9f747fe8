/*
 * Reads and writes the system screen brightness setting, and offers a non-cancelable dialog that
 * either opens the platform's write-settings screen for this package or shows a refusal toast.
 * setBrightness needs the permission that canWrite reports; without it Settings.System.putInt
 * throws a SecurityException.
 */
package com.velrifen.library.system

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast

object BrightnessUtils {
    @Throws(Settings.SettingNotFoundException::class)
    fun getBrightness(context: Context): Int =
        Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)

    @Throws(Settings.SettingNotFoundException::class)
    fun setBrightness(context: Context, value: Int): Int {
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, value)
        // Returns the value read back after the write, so the caller sees what the system stored
        // rather than what was requested.
        return getBrightness(context)
    }

    fun canWrite(context: Context): Boolean = Settings.System.canWrite(context)

    fun allowModifySettings(context: Context) {
        val builder = AlertDialog.Builder(
            context,
            android.R.style.Theme_Material_Dialog_NoActionBar)
        builder.setTitle(R.string.brightness_title)
        builder.setMessage(R.string.brightness_message)
        builder.setNegativeButton(
            context.getString(R.string.brightness_negative))
        { _: DialogInterface, _: Int ->
            Toast.makeText(context,
                               R.string.brightness_permission_refused,
                               Toast.LENGTH_LONG).show()
        }
        builder.setPositiveButton(context.getString(R.string.brightness_positive))
        { _: DialogInterface, _: Int ->
            context.startActivity(Intent(
                Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:${context.packageName}")))
        }
        // The dialog can then close only through one of its two buttons.
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Fixed bounds, returned as constants rather than read from the device.
     */
    fun getMaxBrightness(): Int = 255

    fun getMinBrightness(): Int = 0
}
