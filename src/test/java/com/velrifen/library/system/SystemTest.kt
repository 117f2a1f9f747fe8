/*
 * Checks the audio, brightness, engineer-mode and device-type helpers on a Robolectric activity
 * and its shadows. The volume and brightness tests write a value and read it back. The brightness
 * permission dialog is driven through both buttons, idling the main looper so that the toast or
 * the settings intent becomes visible. The engineer-mode test counts clicks against
 * EngineerUtils.COUNT_CLICK, and the device test swaps ShadowBuild values to flip the isRobot and
 * isSmdt flags.
 */
package com.velrifen.library.system

import android.app.Activity
import android.content.DialogInterface
import android.hardware.Camera
import android.media.AudioManager
import android.provider.Settings
import android.widget.TextView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SystemTest {
    /**
     * JUnit makes a new instance for every test, so each test gets its own freshly set-up
     * activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun volumeIsSetAndReadPerStream() {
        AudioUtils.setVolume(activity, 4)
        // The three-argument form sets one stream, while the two-argument call above sets the
        // stream that getVolume reads by default.
        AudioUtils.setVolume(activity, 2, AudioManager.STREAM_VOICE_CALL)
        assertEquals(4, AudioUtils.getVolume(activity))
        assertEquals(2, AudioUtils.getVolume(activity, AudioManager.STREAM_VOICE_CALL))
        assertTrue(AudioUtils.getMaxVolume(activity) >= 4)
        AudioUtils.showStreamVolumeUI(activity)
        // Showing the volume UI leaves the voice-call stream's value unchanged.
        assertEquals(2, AudioUtils.getVolume(activity, AudioManager.STREAM_VOICE_CALL))
    }

    @Test
    fun brightnessIsWrittenAndItsDialogShowsThePinnedStrings() {
        // setBrightness returns the value it wrote, and getBrightness then reads back the same
        // 120.
        assertEquals(120, BrightnessUtils.setBrightness(activity, 120))
        assertEquals(120, BrightnessUtils.getBrightness(activity))

        BrightnessUtils.allowModifySettings(activity)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Screen brightness", shadowOf(dialog).title)
        assertEquals("To change the screen brightness, allow this app to modify system settings.",
            dialog.findViewById<TextView>(android.R.id.message).text)
        assertEquals("Refuse", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The toast is posted through the main looper, so it is only visible after the looper
        // idles.
        ShadowLooper.idleMainLooper()
        assertEquals("Permission refused: the screen brightness cannot be changed.", ShadowToast.getTextOfLatestToast())

        // A second dialog is opened because the first one was dismissed by the Refuse click.
        BrightnessUtils.allowModifySettings(activity)
        val allow = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Allow", allow.text)
        allow.performClick()
        ShadowLooper.idleMainLooper()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started.action)
        // The settings screen is opened for this app alone, through a "package:" data URI.
        assertEquals("package:${activity.packageName}", started.dataString)
        assertEquals("Click 3 more times to enter engineer mode", activity.getString(R.string.engineer_countdown, 3))
    }

    @Test
    fun engineerModeOpensAtTheTenthQuickClick() {
        val manager = EngineerManager()
        // One click short of COUNT_CLICK is not enough to open engineer mode.
        repeat(EngineerUtils.COUNT_CLICK - 1) { manager.click() }
        assertFalse(manager.isEngineerMode)
        manager.click()
        assertTrue(manager.isEngineerMode)
        // A further click leaves the mode open rather than toggling it.
        manager.click()
        assertTrue(manager.isEngineerMode)
        manager.close()
        assertFalse(manager.isEngineerMode)
        // After close, the shared EngineerUtils reports a countdown of -2 and clickBoolean false.
        assertEquals(-2, EngineerUtils.clickCountdown())
        assertFalse(EngineerUtils.clickBoolean())
    }

    @Test
    fun deviceKindAndCamera() {
        ShadowBuild.setManufacturer("rockchip")
        ShadowBuild.setModel("rk3399-all")
        assertTrue(SystemUtils.isRobot)
        assertTrue(SystemUtils.isSmdt)
        // This pair differs from the first in both the manufacturer's case and the model, and
        // together they turn both flags false.
        ShadowBuild.setManufacturer("Rockchip")
        ShadowBuild.setModel(SystemUtils.MODEL_NORCO)
        assertFalse(SystemUtils.isRobot)
        assertFalse(SystemUtils.isSmdt)
        // Registering camera 0 with ShadowCamera is what makes checkCameraDevice(0) report true.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        assertTrue(SystemUtils.checkCameraDevice(0))
    }
}
