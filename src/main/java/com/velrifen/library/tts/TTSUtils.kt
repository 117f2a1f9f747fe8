/*
 * Helpers for speech text: speak hands a non-empty message to the converter that TranslatorFactory
 * returns for TEXT_TO_SPEECH, and compoundTTS fills numbered placeholders.
 */
package com.velrifen.library.tts

import android.app.Activity
import android.text.TextUtils

object TTSUtils {

    fun speak(activity: Activity, message: String?, listener: ConversionCallback? = null) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        val converter =
            TranslatorFactory.instance.with(TranslatorFactory.TRANSLATORS.TEXT_TO_SPEECH, listener)
        converter.initialize(message!!, activity)
    }

    fun speak(activity: Activity, message: String?) {
        speak(activity, message, null)
    }

    /**
     * Replaces each "%n$" with params[n-1], treating null as empty: "Temp %1$ at %2$" with "36.5"
     * and "gate" gives "Temp 36.5 at gate".
     */
    fun compoundTTS(message: String, vararg params: String?): String {
        var realMessage = message
        if (params.isNotEmpty()) {
            repeat(params.size) {
                val code = (it+1).toString()
                val key = "%" + code + "$"
                if (realMessage.contains(key)) {
                    realMessage = realMessage.replace(key, params[it] ?: "")
                }
            }
        }
        return realMessage
    }
}
