/*
 * Tests the root shell helpers by running them against scripted su, pm, am and dumpsys commands
 * kept in a scratch directory, then reading back the files those scripts leave there. Each test
 * starts from an empty directory and checks a helper's return value together with the side file it
 * produced: "installed" for an install, "ran" for a plain command, "force-stopped" for killAll.
 * Some helpers act asynchronously, so those checks poll until a deadline instead of reading once.
 */
package com.velrifen.library.root

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Root commands through the robot's shell stand-ins of stubs/bin (su, pm, am, dumpsys). */
@RunWith(RobolectricTestRunner::class)
class RootCommandsTest {

    /**
     * The scratch directory is taken from ROBOT_SHELL_DIR, or /tmp/robot-shell when that variable
     * is unset; WifiTest reads the same directory.
     */
    private val robot = File(System.getenv("ROBOT_SHELL_DIR") ?: "/tmp/robot-shell")

    @Before
    fun cleanRobot() {
        // Each test starts with no directory, so files left by an earlier test cannot satisfy its
        // assertions.
        robot.deleteRecursively()
    }

    @Test
    fun installsAnApkThroughTheRootShell() {
        val apk = File.createTempFile("robot", ".apk")
        // The temp file exists, so install reports success, and the path it was given is what
        // lands in the "installed" file.
        assertTrue(ApkUtils.install(apk.path))
        assertEquals(apk.path, File(robot, "installed").readText().trim())
        // Appending ".missing" names a file that does not exist, and install then returns false.
        assertFalse(ApkUtils.install(apk.path + ".missing"))
    }

    @Test
    fun runCommandGivesTheFirstOutputLine() {
        // Both commands run, but runCommands returns only the first output line, "one".
        assertEquals("one", CommandUtils.runCommands(arrayOf("echo one", "echo two")))
        // With read = true, run compares the output it read with highValue: "1" matches the
        // default, "0" does not, and "7" matches only when highValue = 7 is passed.
        assertTrue(CommandUtils.run(arrayOf("echo 1"), read = true))
        assertFalse(CommandUtils.run(arrayOf("echo 0"), read = true))
        assertTrue(CommandUtils.run(arrayOf("echo 7"), read = true, highValue = 7))
        val ran = File(robot, "ran")
        // The directory was deleted in @Before, so the mkdir must run before the touch; without
        // read, run returns true once the commands have run.
        assertTrue(CommandUtils.run(arrayOf("mkdir -p $robot", "touch $ran")))
        assertTrue(ran.exists())
        // a command that prints nothing gives "" and returns
        assertEquals("", CommandUtils.runCommand("am force-stop com.robot.map"))
        val file = File.createTempFile("robot", ".sh")
        CommandUtils.runChmod(file.path)
        // This is polled with waitFor rather than checked once, so the test does not require the
        // mode change to be visible by the time runChmod returns.
        assertTrue(com.velrifen.library.waitFor { file.canExecute() })
    }

    @Test
    fun currentAppIsParsedFromTheFocusedActivity() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Before anything is started, the focused activity belongs to the launcher package.
        assertEquals("com.android.launcher3", ApkUtils.getCurrentAppPackageName())
        ApkUtils.start(context, ".MainActivity")
        assertEquals(context.packageName, ApkUtils.getCurrentAppPackageName())
        // another user's activity (u10) is not the robot's app
        CommandUtils.runCommand("am start --user 10 -n com.other.app/.Main")
        // An activity started for user 10 is focused, yet getCurrentAppPackageName gives "" rather
        // than that package.
        assertEquals("", ApkUtils.getCurrentAppPackageName())
    }

    @Test
    fun killAllForceStopsEveryPackage() {
        val names = arrayOf("com.robot.a", "com.robot.b")
        CommandUtils.killAll(names)
        // killAll rewrites the array in place, so each package name becomes its own "am
        // force-stop" command.
        assertEquals("am force-stop com.robot.a", names[0])
        val stopped = File(robot, "force-stopped")
        // The script writes the stopped packages one per line, possibly after killAll has
        // returned, so the test polls for up to 10 s until both appear in order.
        val deadline = System.currentTimeMillis() + 10_000
        while (stopped.takeIf { it.exists() }?.readLines() != listOf("com.robot.a", "com.robot.b")) {
            assertTrue("force-stops not seen", System.currentTimeMillis() < deadline)
            Thread.sleep(50)
        }
    }
}
