/*
 * Tests the reboot flow. CommandUtils.reboot, called while a non-mobile CommandActivity is on
 * screen, starts RebootActivity, whose CountdownMovie counts down from 10 to 0 and then runs
 * reboot. The first reboot on PATH writes a file under robot, which is how the test detects that
 * the reboot ran. secondsUntil advances the main looper one second at a time, sleeping 50 ms
 * between steps, until its condition holds or 15 s of real time have passed.
 */
package com.velrifen.library.root

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.velrifen.library.countdown.CountdownMovie
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** A robot screen (a CommandActivity that is not mobile) hosts the reboot countdown. */
class RobotScreen : CommandActivity() {
    init {
        // Set in init so that it is already false when setup() runs the activity's lifecycle.
        isMobile = false
    }
}

@RunWith(RobolectricTestRunner::class)
class RebootCountdownTest {

    /**
     * ROBOT_SHELL_DIR overrides the /tmp default for the folder the reboot command writes into.
     */
    private val robot = File(System.getenv("ROBOT_SHELL_DIR") ?: "/tmp/robot-shell")

    @Before
    fun onlyTheStandInReboots() {
        // doRealReboot runs `reboot` through the PATH: it must be the stubs/bin stand-in
        assertTrue(System.getenv("PATH").split(":").first().endsWith("stubs/bin"))
        // Clearing the folder first means any reboot file can only come from the current test.
        robot.deleteRecursively()
    }

    private fun movieOf(intent: Intent) = Robolectric.buildActivity(RebootActivity::class.java, intent).setup().get()
        .findViewById<CountdownMovie>(R.id.countdownMovie)

    /** Lets a second of the screen's time pass, up to the real deadline, until done. */
    private fun secondsUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            Thread.sleep(50)
        }
    }

    @Test
    fun rebootCountsDownThenReboots() {
        val screen = Robolectric.buildActivity(RobotScreen::class.java).setup().get()
        CommandUtils.reboot("update installed")
        // Robolectric records the started intent instead of launching it, so movieOf builds
        // RebootActivity from that intent.
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(RebootActivity::class.java.name, intent.component?.className)
        val movie = movieOf(intent)
        assertEquals("10", movie.text)
        secondsUntil { File(robot, "reboot").exists() }
        assertEquals("0", movie.text)
        assertEquals("reboot", File(robot, "reboot").readText().trim())
    }

    @Test
    fun aTapStopsTheCountdown() {
        // A plain CommandActivity is mobile, so after this reboot call CommandUtils.activity is
        // still null and nothing counts down.
        CommandUtils.activity = null
        Robolectric.buildActivity(CommandActivity::class.java).setup()
        CommandUtils.reboot("from a mobile screen") // a mobile screen hosts no reboot
        assertNull(CommandUtils.activity)

        val intent = Intent(ApplicationProvider.getApplicationContext(), RebootActivity::class.java)
            .putExtra(RebootActivity.KEY_MSG, "battery low")
        val early = movieOf(intent)
        // Tapped before any time passes, so this movie stays at 10.
        early.performClick() // before the countdown has begun
        val late = movieOf(intent)
        // Two seconds run before the tap, which stops this movie at 8 and shows the KEY_MSG text
        // as a toast.
        secondsUntil { late.text == "8" }
        late.performClick()
        assertEquals("battery low", ShadowToast.getTextOfLatestToast())
        // Fifteen more seconds go well past the 10-second countdown, yet both movies stay where
        // they stopped and no reboot file appears.
        repeat(15) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS) }
        assertEquals("10", early.text)
        assertEquals("8", late.text)
        assertFalse(File(robot, "reboot").exists())
    }
}
