/*
 * Tests the app-info, broadcast, storage and id helpers, and EntryActivity's view lookup, on
 * Robolectric activities. App data comes from this package's manifest as Robolectric sees it, and
 * for the label case it is then edited through the package manager shadow. Started activities and
 * sent broadcasts are read back through shadows, with the main looper idled so that broadcasts are
 * delivered. Storage size is checked against blocks registered in ShadowStatFs.
 */
package com.velrifen.library.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.provider.Settings
import android.widget.Button
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun appInfoAndStarts() {
        assertEquals("EaseIm", AppUtils.getAppName(activity))
        assertEquals("com.velrifen.easeim", AppUtils.getPackageInfo(activity)?.packageName)
        assertEquals("1.0/1", AppUtils.getVersionName(activity) + "/" + AppUtils.getVersionCode(activity))
        // An unknown package gives null rather than throwing.
        assertNull(AppUtils.getPackageInfo(activity, "no.such.app"))
        // getIntent joins the package with a class name that starts with a dot.
        assertEquals("no.such.app.Main", AppUtils.getIntent("no.such.app", ".Main").component?.className)

        AppUtils.openApp(activity, "no.such.app")
        assertFalse(AppUtils.startApplication(activity, "no.such.app"))
        // Opening an unknown package starts nothing, and startApplication reports false.
        assertNull(shadowOf(activity).nextStartedActivity)
        AppUtils.openApp(activity, activity.packageName)
        assertEquals("com.hyphenate.easeim.MainActivity", shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(AppUtils.startApplication(activity, activity.packageName))
        assertEquals("com.hyphenate.easeim.MainActivity", shadowOf(activity).nextStartedActivity.component?.className)
        AppUtils.openAction(activity)
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // a manifest label given as text rather than as a string resource
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).applicationInfo!!
            .apply { labelRes = 0; nonLocalizedLabel = "Robot Guide" }
        assertEquals("Robot Guide", AppUtils.getAppName(activity))
    }

    @Test
    fun contextUtilsBroadcastsTheIntExtra() {
        // got starts at -1 and the extra's default is -2, so each value shows whether the receiver
        // ran and whether the extra arrived.
        var got = -1
        activity.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { got = intent.getIntExtra("level", -2) }
        }, IntentFilter("test.LEVEL"))
        ContextUtils.sendBroadcast(activity, "test.LEVEL", "level", 7)
        // The broadcast is only delivered once the main looper idles.
        ShadowLooper.idleMainLooper()
        assertEquals(7, got)
    }

    @Test
    fun deviceStorageAndIds() {
        // 262144 available blocks of BLOCK_SIZE bytes each, divided twice by 1024, gives the size
        // in MB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 300000, 270000, 262144)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        assertEquals(262144L * ShadowStatFs.BLOCK_SIZE / 1024 / 1024, DeviceUtils.getAvailableSize())
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED)
        // When the external storage is not mounted, the size is -1.
        assertEquals(-1L, DeviceUtils.getAvailableSize())
        // Each byte becomes two lowercase hex digits regardless of sign: 0x0a gives "0a" and -1
        // gives "ff".
        assertEquals("0aff", StringUtils.bytesToHexString(byteArrayOf(0x0a, -1)))
        // The pattern allows any even number of lowercase hex digits, including none.
        assertTrue(DeviceUtils.getUUID().matches(Regex("([0-9a-f]{2})*")))
    }

    /**
     * The subclass exposes btnEngineer so the test can read it.
     */
    class MyEntry : EntryActivity() {
        val engineer: Button get() = btnEngineer
    }

    @Test
    fun entryActivityFindsItsViews() {
        val entry = Robolectric.buildActivity(MyEntry::class.java).setup().get()
        assertEquals("Engineer", entry.engineer.text)
        assertEquals(entry.findViewById<Button>(R.id.btnEngineer), entry.engineer)
    }
}
