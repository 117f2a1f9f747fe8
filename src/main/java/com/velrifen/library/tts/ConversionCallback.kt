/*
 * Receives speech events: ready, start, completion, text result, synthesized file, or an error
 * message.
 */
package com.velrifen.library.tts

import com.velrifen.library.bean.room.TxtBean

interface ConversionCallback {
    fun onSuccess(result: String)

    fun onFileSynthesized(txtBean: TxtBean)

    fun onErrorOccurred(errorMessage: String)

    fun onReadyForSpeech()

    fun onStart()

    fun onCompletion()
}
