/*
 * Reads version and label data about installed packages through PackageManager and starts apps,
 * settings screens or named activities with intents.
 */
package com.velrifen.library.utils

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.provider.Settings

object AppUtils {

    fun getPackageInfo(context: Context): PackageInfo? = getPackageInfo(context, context.packageName)

    /**
     * Any exception, including an unknown package name, gives null.
     */
    fun getPackageInfo(context: Context, packageName:String): PackageInfo? {
     return try {
         context.packageManager.getPackageInfo(packageName, 0)
     } catch (e: Exception) {
         null
     }
    }

    fun getVersionName(context: Context): String = getPackageInfo(context)?.versionName ?: ""

    /**
     * Falls back to 0 when no package info can be read.
     */
    fun getVersionCode(context: Context) = getPackageInfo(context)?.versionCode ?: 0

    /**
     * The label whether the manifest names a string resource or gives the text itself.
     */
    fun getAppName(context: Context): String {
        return getPackageInfo(context)?.applicationInfo?.loadLabel(context.packageManager)?.toString() ?: ""
    }

    /**
     * Null when the package has no launch activity or cannot be found.
     */
    fun getIntent(context: Context, packageName: String) =
       context.packageManager.getLaunchIntentForPackage(packageName)

    /**
     * With no action given, this opens the system settings screen.
     */
    fun openAction(context: Context, action: String = Settings.ACTION_SETTINGS) {
        context.startActivity(Intent(action))
    }

    fun openApp(context: Context, packageName: String) {
        // Returns quietly when no launch intent exists.
        val intent = getIntent(context, packageName) ?: return
        context.startActivity(intent)
    }

    fun getIntent(packageName: String, activityName: String): Intent {
        val intent = Intent()
        // The class name is the package name joined directly to activityName, so "com.a" with
        // ".Main" gives "com.a.Main".
        val compName = ComponentName(packageName, "$packageName$activityName")
        intent.component = compName
        return intent
    }

    /**
     * Returns false when starting throws, such as when no activity matches the intent.
     */
    fun startApplication(context: Context, packageName: String): Boolean
    {
        try
        {
            context.startActivity(getIntent(context, packageName))
        }
        catch (e: Exception)
        {
            return false
        }

        return true
    }


    @Suppress("DEPRECATION")
    @Deprecated("不准")
    fun getTopActivity(context: Context): String {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Asks for at most one task; the index below throws if the list comes back empty.
        val runningTaskInfo = am.getRunningTasks(1)
        val cn = runningTaskInfo[0].topActivity
        return cn!!.packageName
    }

}
