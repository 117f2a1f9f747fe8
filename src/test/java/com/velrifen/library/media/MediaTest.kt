/*
 * Drives MediaManager and the bound PlayService against Robolectric's ShadowMediaPlayer, where
 * every sound lasts one second. The @Before hook records each player as it is created, so
 * players.last() is the one in current use. The tests advance the main looper with idle to let
 * playback start and with playToTheEnd to let it finish. One shared Listener counts completions.
 * Between them the tests cover single files and URLs, raw resources, folder runs with looping,
 * pause and resume, and a SoundAdapter row that plays through the service.
 */
package com.velrifen.library.media

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.velrifen.library.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MediaTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The create listener adds to this list while waitFor reads it from the test thread, so both
     * go through the lock that synchronizedList provides.
     */
    private val players: MutableList<ShadowMediaPlayer> = Collections.synchronizedList(mutableListOf())
    private var completions = 0
    private val listener = object : MediaManager.Listener {
        override fun onCompletion() { completions++ }
    }

    @Before
    fun aDeviceThatPlaysEverySoundForOneSecond() {
        // Every data source reports a duration of 1000 ms and a preparation delay of 0, which is
        // why idling the looper for one second plays any sound to its end.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
    }

    /**
     * Creates the parent folders first, then writes the file's own name as its content so the file
     * exists and is not empty.
     */
    private fun sound(folder: File, name: String) = File(folder, name).apply { parentFile!!.mkdirs(); writeText(name) }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun playToTheEnd() = shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
    /**
     * A player counts as playing a path only when it is in STARTED on exactly that data source.
     */
    private fun ShadowMediaPlayer.plays(path: String) = state == State.STARTED && dataSource == DataSource.toDataSource(path)
    private fun waitPlaying(path: String) = assertTrue("waiting for $path", waitFor(10_000) { players.last().plays(path) })

    @Test
    fun playFilePlaysToTheEndAndSkipsMissingFiles() {
        val manager = MediaManager()
        val hello = sound(context.cacheDir, "hello.mp3")
        // A missing file calls onCompletion at once, without a looper step and without playing
        // anything.
        manager.playFile(false, hello.path + ".missing", listener)
        assertEquals(1, completions)
        manager.playFile(false, hello.path, listener)
        idle()
        val player = players.last()
        assertTrue(player.plays(hello.path))
        // With false as the first argument, a file requested while another is still playing does
        // not replace the current player.
        manager.playFile(false, sound(context.cacheDir, "other.mp3").path, listener) // no interruption
        assertSame(player, players.last())
        playToTheEnd()
        assertEquals(2, completions)
        // With true, the URL takes over even in mid-play.
        manager.playNetFile(true, "http://media.example/news.mp3", listener)
        idle()
        assertTrue(players.last().plays("http://media.example/news.mp3"))
        assertEquals(State.END, player.state) // the replaced player is released
    }

    @Test
    fun playRawPlaysAndIsReadyAgain() {
        val manager = MediaManager()
        // The beep is a raw resource from the zxing library module; the shadow exposes it as
        // sourceResId.
        manager.playRaw(context, com.king.zxing.R.raw.zxl_beep, listener)
        val beep = players.last()
        assertEquals(com.king.zxing.R.raw.zxl_beep, beep.sourceResId)
        assertEquals(State.STARTED, beep.state)
        playToTheEnd()
        assertEquals(1, completions)
        // After it completes, the raw player is in END, so the second playRaw has to build a fresh
        // player.
        assertEquals(State.END, beep.state)
        var other = 0
        manager.playRaw(context, com.king.zxing.R.raw.zxl_beep, object : MediaManager.Listener {
            override fun onCompletion() { other++ }
        })
        assertEquals(State.STARTED, players.last().state)
        playToTheEnd()
        // Each listener fires once, so the first listener is not called again for the second beep.
        assertEquals(listOf(1, 1), listOf(completions, other))
    }

    @Test
    fun playFolderPlaysEveryFileInTurnAndLoops() {
        val manager = MediaManager()
        val folder = File(context.cacheDir, "sounds")
        sound(folder, "one.mp3")
        sound(folder, "two.mp3")
        // playFolder returns false for a path that doesn't exist and for a plain file, and true
        // only for a folder.
        assertFalse(manager.playFolder(0, 60, File(folder, "none").path))
        assertFalse(manager.playFolder(0, 60, File(folder, "one.mp3").path))
        assertTrue(manager.playFolder(0, 60, folder.path))
        // The expected order is the order listFiles gives; walking it and then its first entry
        // again shows that the run wraps back to the start.
        val order = folder.listFiles()!!.map { it.path }
        for (path in order + order.first()) {
            waitPlaying(path)
            playToTheEnd()
        }
        assertTrue(manager.isFolderPlaying)
    }

    @Test
    fun aSecondFolderRunStartsOverAndGoesOnAfterAPauseInAFile() {
        val manager = MediaManager()
        val folder = File(context.cacheDir, "once")
        sound(folder, "one.mp3")
        sound(folder, "two.mp3")
        val order = folder.listFiles()!!.map { it.path }
        // With the extra false, the run stops after its last file instead of looping.
        assertTrue(manager.playFolder(0, 60, folder.path, false))
        for (path in order) {
            waitPlaying(path)
            playToTheEnd()
        }
        Thread.sleep(300) // the run ends after its last file
        // A new run starts from order[0] again, not from where the earlier run stopped.
        assertTrue(manager.playFolder(300, 60, folder.path))
        waitPlaying(order[0])
        manager.pause()
        assertFalse(players.last().plays(order[0]))
        // the test's clock doesn't wait out the pause between files: the paused loop may pass
        // several files before resume, which then plays whichever file it has reached
        manager.resume()
        assertTrue(waitFor(10_000) { players.last().state == State.STARTED })
    }

    @Test
    fun theSoundListPlaysThroughTheBoundPlayService() {
        val file = sound(context.cacheDir, "hello.mp3")
        // the system's part: it creates PlayService and hands its binder to the bound connection
        val service = Robolectric.buildService(PlayService::class.java).create().get()
        val intent = Intent(context, PlayService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(context, PlayService::class.java), service.onBind(intent))
        // Once idling delivers the connection, PlayServiceConnection is expected to have stored
        // the bound service in MediaConst.playService.
        context.bindService(intent, PlayServiceConnection(), Context.BIND_AUTO_CREATE)
        idle()
        assertSame(service, MediaConst.playService)

        val adapter = SoundAdapter(context)
        adapter.addData(SoundFile(file.path))
        // Row 0 shows the file name; tapping the name plays the file, and the play icon stays
        // activated until the sound ends.
        val row = adapter.getView(0, null, FrameLayout(context))
        val name = row.findViewById<TextView>(R.id.tvFileName)
        val marker = row.findViewById<ImageView>(R.id.ivPlay)
        assertEquals("hello.mp3", name.text.toString())
        name.performClick()
        idle()
        assertTrue(players.last().plays(file.path))
        assertTrue(marker.isActivated)
        playToTheEnd()
        assertFalse(marker.isActivated)
    }
}
