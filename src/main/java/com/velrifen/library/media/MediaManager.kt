/*
 * Drives a shared MediaPlayer for single local files and URLs, a cache of one MediaPlayer per raw
 * resource, and a sequential folder player. playFile and playNetFile swap in a fresh player and
 * report completion to the listener. playRaw reuses cached raw players, and each one is recreated
 * after it ends. playFolder lists a directory and doStart plays files[index]; each completion
 * starts a CompletionThread that resets the player, sleeps sleepTime, advances index (wrapping
 * when loop is set) and calls doStart again while duration is not negative. isFilePlaying is
 * shared by all paths, so playRaw does nothing while any file plays.
 */
package com.velrifen.library.media

import android.content.Context
import android.media.MediaPlayer
import android.os.SystemClock
import com.socks.library.KLog
import com.velrifen.library.timer.Clock
import java.io.File

/**
 *MediaPlayer manager.
 *
 */
class MediaManager {

    interface Listener {
        fun onCompletion()
    }

    private var player: MediaPlayer = MediaPlayer()
    private val files = ArrayList<File>()
    private var isFilePlaying = false
    /**
     * Set true once a folder file has been prepared; pause reads it to decide whether to continue
     * the folder.
     */
    var isFolderPlaying = false
    /**
     * Decremented on each Clock tick; CompletionThread only goes on while it is zero or more, so a
     * value of -1 ends the folder after the current file.
     */
    private var duration = -1L
    /**
     * Milliseconds to wait between folder files, passed to SystemClock.sleep; playFolder
     * overwrites it.
     */
    private var sleepTime: Long = 2000
    private var pausing = false
    private var index = 0
    private var loop = false
    private val clock = Clock(1,
            object : Clock.Listener {
                override fun onCuckoo() {
                    duration--
                }
            })
    /**
     * One player per raw resource id; resetMediaPlayer replaces an entry with a new player after
     * its sound finishes.
     */
    private val hmRaw = HashMap<Int, MediaPlayer>()
    /**
     * The listener of the latest playRaw call for each sound, told when that sound ends.
     */
    private val hmRawListener = HashMap<Int, Listener?>()

    init {
        // The clock starts counting at construction, so duration begins decreasing before any
        // folder is played.
        clock.start()
    }

    /**
     * A missing file calls the listener at once. With isInterrupt false, a call made while a file
     * plays is ignored; otherwise the current player is stopped, released and replaced.
     */
    fun playFile(isInterrupt: Boolean, url: String, listener: Listener? = null) {
        val file = File(url)
        if (!file.exists()) {
            listener?.onCompletion()
            return
        }

        if (!isInterrupt && isFilePlaying) {
            return
        }

        stop()
        player.release()
        player = MediaPlayer()
        player.setOnCompletionListener {
            isFilePlaying = false
            listener?.onCompletion()
        }

        player.setDataSource(url)
        player.prepareAsync()
        player.setOnPreparedListener {
            player.start()
            isFilePlaying = true
        }
    }

    /**
     * Unlike playFile, the url is not checked and isInterrupt is not read, so any current playback
     * on player is always replaced.
     */
    fun playNetFile(isInterrupt: Boolean, url: String, listener: Listener? = null) {
        KLog.d("MediaManager", "url: $url")
        stop()
        player.release()
        player = MediaPlayer()
        player.setOnCompletionListener {
            isFilePlaying = false
            listener?.onCompletion()
        }

        player.setDataSource(url)
        player.prepareAsync()
        player.setOnPreparedListener {
            player.start()
            isFilePlaying = true
        }
    }

    fun playRaw(context: Context, resId: Int, listener: Listener? = null) {
        if (isFilePlaying) {
            return
        }

        // Only the listener of the latest call for a resId is kept, and that listener is told when
        // the sound ends.
        hmRawListener[resId] = listener
        val mediaPlayer = if (hmRaw[resId] != null) {
            hmRaw[resId]
        } else {
            resetMediaPlayer(context, resId)
        }

        mediaPlayer?.start()
        isFilePlaying = true
    }

    /**
     * On completion the player releases itself, calls this method again to cache a fresh player
     * for the next playRaw, and then notifies the stored listener.
     */
    private fun resetMediaPlayer(context: Context, resId: Int): MediaPlayer? {
        val player = MediaPlayer.create(context, resId)
        player.setOnCompletionListener {
            isFilePlaying = false
            player?.release()
            resetMediaPlayer(context, resId)
            hmRawListener[resId]?.onCompletion()
        }
        hmRaw[resId] = player
        return player
    }

    /**
     * Only the shared player is stopped; cached raw players keep playing.
     */
    fun stop() {
        player?.stop()
        isFilePlaying = false
    }

    fun pause() {
        player.stop()
        // pausing stays true until resume; until then doStart plays nothing and only advances
        // through the folder.
        pausing = true
        // A folder file stopped here gives no completion, so the folder goes on from here.
        if (isFolderPlaying && isFilePlaying) CompletionThread().start()
        isFilePlaying = false
    }

    fun resume() {
        pausing = false
    }

    /**
     * Returns false when url is missing, is not a directory or cannot be listed. An empty folder
     * still returns true, and doStart then plays nothing. Files play in listFiles order, which is
     * not sorted.
     */
    fun playFolder(sleep: Long, duration: Long, url: String, loop: Boolean = true): Boolean {
        player.release()
        player = MediaPlayer()
        KLog.d("playAudioOrTTS", "playFolder: $url")
        val folder = File(url)
        if (!folder.exists()) {
            KLog.d("playAudioOrTTS", "!folder.exists()")
            return false
        }

        if (!folder.isDirectory) {
            KLog.d("playAudioOrTTS", "!folder.isDirectory")
            return false
        }

        this.sleepTime = sleep
        this.duration = duration
        this.loop = loop

        val list = folder.listFiles() ?: return false
        KLog.d("playAudioOrTTS", "list: ${list.size}")
        files.clear()
        files.addAll(list)
        index = 0
        doStart()

        return true
    }

    private fun doStart() {
        KLog.d("playAudioOrTTS", "doStart")
        if (pausing) {
            CompletionThread().start()
            return
        }
        when {
            // An empty list or an out-of-range index ends the chain without starting another
            // CompletionThread.
            files.isEmpty() || index !in 0 until files.size -> return
            else -> try {
                val url = files[index].absolutePath
                player.setDataSource(url)
                player.prepareAsync()
                player.setOnCompletionListener {
                    KLog.d("playAudioOrTTS", "setOnCompletionListener")
                    CompletionThread().start()
                }
                player.setOnPreparedListener {
                    player.start()
                    isFolderPlaying = true
                    isFilePlaying = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                KLog.d("playAudioOrTTS", "doStart: ${e.stackTraceToString()}")
            }
        }
    }

    /**
     * With 3 files and loop true, index runs 0, 1, 2, 0, and so on; with loop false, the thread
     * returns after index 2 and the folder stops.
     */
    private inner class CompletionThread: Thread() {
        override fun run() {
            isFilePlaying = false
            try {
                KLog.d("playAudioOrTTS", "CompletionThread")
                player?.reset()
            } catch (e: Exception) {
                KLog.d("playAudioOrTTS", "player.reset(): ${e.stackTraceToString()}")
            }

            // Blocks only this background thread, so the caller of pause or of the completion
            // callback is not held up.
            SystemClock.sleep(sleepTime)
            index++
            KLog.d("playAudioOrTTS", "CompletionThread.index: $index")
            if (index >= files.size) {
                if (!loop) return
                else index = 0
            }

            KLog.d("playAudioOrTTS", "CompletionThread.countDuration: $duration")
            if (duration >= 0) doStart()
        }
    }

}
