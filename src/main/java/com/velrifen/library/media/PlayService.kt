package com.velrifen.library.media

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import android.widget.ImageView

/**
 * Plays one sound file at a time for SoundAdapter. The image view given last is activated while a
 * file plays.
 */
class PlayService : Service() {

    inner class PlayBinder : Binder() {
        fun getService(): PlayService = this@PlayService
    }

    private val binder = PlayBinder()
    private var player: MediaPlayer? = null
    private var imageView: ImageView? = null

    override fun onBind(intent: Intent?): IBinder = binder

    fun setImageView(view: ImageView) {
        imageView?.isActivated = false
        imageView = view
    }

    /**
     * Stops the file playing before, if any.
     */
    fun play(path: String) {
        player?.release()
        val view = imageView
        player = MediaPlayer().apply {
            setOnCompletionListener {
                view?.isActivated = false
            }
            setDataSource(path)
            setOnPreparedListener {
                start()
                view?.isActivated = true
            }
            prepareAsync()
        }
    }

    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }
}
