/*
 * Runs one Android speech recognition session and relays its lifecycle to an optional
 * ConversionCallback. initialize builds a free-form recognizer intent that uses the default locale
 * and the given prompt. It then creates a SpeechRecognizer bound to a fresh
 * CustomRecognitionListener and starts listening. The listener forwards the ready, start-of-speech
 * and end-of-speech events and turns error codes into text through getErrorText. On results it
 * passes on the top candidate, unwrapping it first when it is a JSON object. The listener destroys
 * each session's recognizer after results or an error, so every initialize call creates a new
 * recognizer.
 */
package com.velrifen.library.tts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log

import com.velrifen.library.gson.JsonUtils

import java.util.Locale

class SpeechToTextConverter(private val conversionCallback:ConversionCallback?): TranslatorFactory.IConverter{
    /**
     * Returns this at once; the recognized text arrives later, asynchronously, through the
     * callback.
     */
    override fun initialize(message: String, appContext: Activity): SpeechToTextConverter {
        val speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            //声音模式LANGUAGE_MODEL_WEB_SEARCH/ LANGUAGE_MODEL_FREE_FORM/LANGUAGE_SEARCH
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)

                 //语言,使用系统默认语言
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
            //提示语
            .putExtra(RecognizerIntent.EXTRA_PROMPT, message)
            //最大结果数
            .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5)
            //下面调用的包
            .putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, appContext.packageName)
        // The listener is created before the recognizer and is handed it afterwards, so that its
        // result and error handlers can destroy this session's recognizer.
        val speechRecognitionListener = CustomRecognitionListener()
        val speechRecognizer = SpeechRecognizer.createSpeechRecognizer(appContext).apply {
            setRecognitionListener(speechRecognitionListener)
        }
        speechRecognitionListener.recognizer = speechRecognizer
        speechRecognizer.startListening(speechRecognizerIntent)

        return this
    }

    /**
     * Any code not listed falls through to the generic retry message.
     */
    override fun getErrorText(errorCode: Int): String {
        val message: String
        when (errorCode) {
            SpeechRecognizer.ERROR_AUDIO                        -> message = "Audio recording error"
            SpeechRecognizer.ERROR_CLIENT                       -> message = "Client side error"
            SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS     -> message = "Insufficient permissions"
            SpeechRecognizer.ERROR_NETWORK                      -> message = "Network error"
            SpeechRecognizer.ERROR_NETWORK_TIMEOUT              -> message = "Network timeout"
            SpeechRecognizer.ERROR_NO_MATCH                     -> message = "No match"
            SpeechRecognizer.ERROR_RECOGNIZER_BUSY              -> message = "RecognitionService busy"
            SpeechRecognizer.ERROR_SERVER                       -> message = "error from server"
            SpeechRecognizer.ERROR_SPEECH_TIMEOUT               -> message = "No speech input"
            else                                                -> message = "Didn't understand, please try again."
        }
        return message
    }

    inner class CustomRecognitionListener: RecognitionListener{
        /**
         * This session's recognizer, destroyed once the session ends with its results or an error.
         */
        var recognizer: SpeechRecognizer? = null

        override fun onBeginningOfSpeech() {
            conversionCallback?.onStart()

        }

        override fun onBufferReceived(buffer: ByteArray) {
        }

        /**
         * This marks the end of listening, not of recognition; onResults or onError still follows.
         */
        override fun onEndOfSpeech() {
            conversionCallback?.onCompletion()
        }

        /**
         * The error code is turned into text before it is reported, and then the recognizer is
         * released, which ends the session.
         */
        override fun onError(error: Int) {
            conversionCallback?.onErrorOccurred(getErrorText(error))
            recognizer?.destroy()
        }

        override fun onEvent(eventType: Int, params: Bundle) {
        }

        override fun onPartialResults(partialResults: Bundle) {
        }

        override fun onReadyForSpeech(params: Bundle?) {
            conversionCallback?.onReadyForSpeech()
        }

        override fun onResults(results: Bundle) {
            // Only the first candidate is used. A missing or empty list becomes an empty string,
            // which takes the plain-text branch below and is reported as "".
            val result = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull() ?: ""
            // A candidate wrapped in braces is treated as an escaped JSON payload. Backslashes are
            // stripped and quoted arrays are unquoted, so {"a":"[1]"} becomes {"a":[1]} before
            // parsing.
            if(result.startsWith('{') && result.endsWith('}')){
                // 百度识别结果为JSON,去掉转义后解析
                val text = result.replace("\\","")
                    .replace("\"[","[")
                    .replace("]\"","]")
                Log.i("SPEECH_TO_TEXT", "text: $text")
                // If fromJson yields null, or the list is null or empty, an empty string is
                // reported instead of a query.
                val list = JsonUtils.fromJson(text, BaiduRecognize::class.java)?.recognizeResult
                if(list != null && !list.isEmpty()){
                    conversionCallback?.onSuccess(list[0].se_query)
                }else{
                    conversionCallback?.onSuccess("")
                }
            }else{
                conversionCallback?.onSuccess(result)
            }
            // The recognizer is released after every result, whichever branch ran.
            recognizer?.destroy()
        }

        override fun onRmsChanged(rmsdB: Float) {
        }

    }

}
