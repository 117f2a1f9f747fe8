/*
 * Reads and sets Android stream volumes via the AudioManager taken from the given Context on each
 * call; showStreamVolumeUI writes a stream's current level back with FLAG_SHOW_UI, which shows the
 * system volume panel without changing the level.
 */
package com.velrifen.library.system

import android.content.Context
import android.media.AudioManager

object AudioUtils {
    private fun getAudioManager(context: Context): AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun getVolume(context: Context, streamType: Int = AudioManager.STREAM_MUSIC): Int =
        getAudioManager(context).getStreamVolume(streamType)

    fun getMaxVolume(context: Context, streamType: Int = AudioManager.STREAM_MUSIC): Int =
        getAudioManager(context).getStreamMaxVolume(streamType)

    fun setVolume(context: Context, volume: Int, streamType: Int = AudioManager.STREAM_MUSIC) {
        getAudioManager(context).setStreamVolume(streamType, volume, AudioManager.FLAG_PLAY_SOUND)
    }

    /**
     * A call with only a Context binds here, not to the defaulted overload below, so it targets
     * the voice-call stream.
     */
    fun showStreamVolumeUI(context: Context) = showStreamVolumeUI(context, AudioManager.STREAM_VOICE_CALL)

    fun showStreamVolumeUI(context: Context, streamType: Int = AudioManager.STREAM_MUSIC) {
        val audioManager = getAudioManager(context)
        audioManager.setStreamVolume(
                streamType,
                audioManager.getStreamVolume(streamType),
                AudioManager.FLAG_SHOW_UI)
    }
}
