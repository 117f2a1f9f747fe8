/*
 * Two standalone helpers. The first tests whether a username appears in a comma-separated list.
 * The second makes a Ringtone loop by reaching into its private player.
 */
package com.velrifen.library.easeim

import android.media.MediaPlayer
import android.media.Ringtone
import android.text.TextUtils

object EaseImUtils {

    /**
     * Matching is exact with no trimming, so ext "a, b" does not match username "b" because the
     * part is " b"; a null or empty ext gives false.
     */
    fun isEmergencyName(ext: String?, username: String): Boolean {
        if (TextUtils.isEmpty(ext)) {
            return false
        }
        val parts: List<String>? = ext?.split(",")
        parts?.let {
            for (part in parts) {
                if (part == username) {
                    return true
                }
            }
        }
        return false
    }

    fun setRingtoneRepeat(ringtone: Ringtone) {
        try {
            val mLocalPlayerField = Ringtone::class.java.getDeclaredField("mLocalPlayer")
            mLocalPlayerField.isAccessible = true
            // A null field value fails at this non-null assignment and is caught below.
            val mediaPlayer: Any = mLocalPlayerField.get(ringtone)
            (mediaPlayer as MediaPlayer).isLooping = true
        } catch (e: NoSuchFieldException) {
            // Every failure is only printed, and the ringtone then plays without looping.
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
