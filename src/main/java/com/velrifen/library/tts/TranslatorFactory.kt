/*
 * Holds the IConverter contract and a shared factory that returns a new converter for a chosen
 * direction, text to speech or speech to text.
 */
package com.velrifen.library.tts

import android.app.Activity

class TranslatorFactory private constructor() {

    enum class TRANSLATORS {
        TEXT_TO_SPEECH,
        SPEECH_TO_TEXT
    }

    /**
     * initialize returns the converter itself, so a call can be chained straight onto with.
     */
    interface IConverter {
        fun initialize(message: String, appContext: Activity): IConverter
        fun getErrorText(errorCode: Int): String
    }

    /**
     * The when covers every enum value, so adding a value needs a new branch here.
     */
    fun with(translators: TRANSLATORS, conversionCallback: ConversionCallback?): IConverter {
        return when (translators) {
            TRANSLATORS.TEXT_TO_SPEECH -> TextToSpeechConverter(conversionCallback)
            TRANSLATORS.SPEECH_TO_TEXT -> SpeechToTextConverter(conversionCallback)
        }

    }

    companion object {
        val instance = TranslatorFactory()
    }
}
