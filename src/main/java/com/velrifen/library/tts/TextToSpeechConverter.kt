/*
 * Speaks a message through an Android TextToSpeech engine, and can also synthesize a bean's
 * content into a .wav file on a separate thread, reporting to an optional callback. The initialize
 * method builds the engine, and the engine's init lambda starts speech once it reports a status
 * other than ERROR. The progress listener passes start, completion and errors to the callback,
 * then stops and shuts the engine down. The txt2file method works apart from initialize: its
 * thread creates a second engine, writes a .tmp file and renames it to .wav when the engine
 * reports done.
 */
package com.velrifen.library.tts

import android.annotation.TargetApi
import android.app.Activity
import android.os.Build
import android.os.Environment
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.velrifen.library.bean.room.TxtBean
import com.velrifen.library.file.FileUtils
import java.util.HashMap
import java.util.Locale

/**
 * The callback may be null, and every report checks for that first, so with no callback the events
 * are simply dropped.
 */
class TextToSpeechConverter(private val conversionCallaBack: ConversionCallback?) : TranslatorFactory.IConverter {
    /**
     * Stays null until initialize runs, and finish and both speak helpers reach it only through
     * safe calls.
     */
    private var textToSpeech: TextToSpeech? = null

    override fun initialize(message: String, appContext: Activity): TranslatorFactory.IConverter {
        // The init status arrives asynchronously through this lambda, and the message is spoken
        // only from inside it.
        textToSpeech = TextToSpeech(appContext) { i ->
            if (i != TextToSpeech.ERROR) {
                textToSpeech?.language = Locale.getDefault()
                // LOLLIPOP is API 21, where the speak overload that takes an utterance id string
                // first exists; older releases pass the id through a HashMap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ttsGreater21(message)
                } else {
                    ttsUnder20(message)
                }
            } else {
                if (conversionCallaBack != null) conversionCallaBack.onErrorOccurred("Failed to initialize TTS engine")
                finish()
            }
        }
        // The engine was assigned just above, so the non-null assertion holds; progress callbacks
        // fire only for utterances given an id, which both speak helpers supply.
        textToSpeech!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {
                if (conversionCallaBack != null) conversionCallaBack.onStart()
            }

            // The framework passes an error code here, and getErrorText turns it into readable
            // text for the callback.
            override fun onError(utteranceId: String?, errorCode: Int) {
                super.onError(utteranceId, errorCode)
                if (conversionCallaBack != null) {
                    val errorText = getErrorText(errorCode)
                    conversionCallaBack.onErrorOccurred("Some Error Occurred $errorText")
                }
                finish()
            }

            // The callback text carries the utterance id, since this path has no error code.
            override fun onError(utteranceId: String) {
                if (conversionCallaBack != null) {
                    conversionCallaBack.onErrorOccurred("Some Error Occurred $utteranceId")
                }
                finish()
            }

            override fun onDone(utteranceId: String) {
                if (conversionCallaBack != null) conversionCallaBack.onCompletion()
                // The engine shuts down after the first finished or failed utterance, so each
                // instance speaks once. Speaking again needs another initialize call.
                finish()
            }
        })
        return this
    }


    /**
     * The safe calls make this do nothing before initialize; after shutdown the engine cannot be
     * used again.
     */
    private fun finish() {
        textToSpeech?.stop()
        textToSpeech?.shutdown()
    }

    /**
     * The key "utteranceId" is the parameter name the engine reads for the utterance id.
     * QUEUE_FLUSH drops whatever is already queued or speaking.
     */
    private fun ttsUnder20(text: String) {
        val map = HashMap<String, String>()
        map["utteranceId"] = "MessageId"
        textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, map)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun ttsGreater21(text: String) {
        // Any non-null id works because the listener ignores its value.
        val utteranceId = hashCode().toString()
        textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
    }

    /**
     * Returns at once; the outcome arrives later through onFileSynthesized or onErrorOccurred.
     */
    fun txt2file(activity: Activity, txtBean: TxtBean) {
        Txt2File(activity, txtBean).start()
    }

    /**
     * A code missing from these branches, such as a new platform constant, falls to the else text.
     * For example, ERROR_NETWORK_TIMEOUT gives "Network timeout".
     */
    override fun getErrorText(errorCode: Int): String {
        return when (errorCode) {

            TextToSpeech.ERROR_SYNTHESIS -> "Failure of a TTS engine to synthesize the given input."

            TextToSpeech.ERROR_SERVICE -> "error from server"

            TextToSpeech.ERROR_OUTPUT -> "Failure in to the output (audio device or a file)"

            TextToSpeech.ERROR_NETWORK -> "Network error"

            TextToSpeech.ERROR_NETWORK_TIMEOUT -> "Network timeout"

            TextToSpeech.ERROR_INVALID_REQUEST -> "Client side error, invalid request"

            TextToSpeech.ERROR_NOT_INSTALLED_YET -> "Insufficient download of the voice data"

            TextToSpeech.ERROR -> "Generic error"

            else -> "Didn't understand, please try again."
        }
    }

    // Synthesizes the bean's content into a .wav file under Music/TTS
    private inner class Txt2File constructor(
            private val activity: Activity,
            private val txtBean: TxtBean) : Thread() {
        /**
         * The thread only builds the engine; the rest runs in callbacks the engine delivers, so
         * run returns soon after.
         */
        override fun run() {
            // The file gets an engine of its own, so the one from initialize is left as it is. It
            // is shut down once the file is written or has failed.
            var engine: TextToSpeech? = null
            // The variable is declared before it is assigned so the lambda can refer to the engine
            // it belongs to.
            engine = TextToSpeech(activity) { i ->
                if (i != TextToSpeech.ERROR) {
                    engine?.language = Locale.getDefault()
                    // With type "a", subtype "b" and a content hash of -42, the base name is
                    // "a_b_42". Math.abs leaves Int.MIN_VALUE negative, and equal content of the
                    // same type and subtype maps to the same name.
                    val baseName = txtBean.type + "_" + txtBean.subtype + "_" + Math.abs(txtBean.content.hashCode())
                    var fileName = "$baseName.tmp"
                    val tempFile = FileUtils.getFile(Environment.DIRECTORY_MUSIC, "TTS", fileName)
                    if (tempFile.exists()) {
                        // deleteOnExit only marks the file for deletion when the VM exits, so the
                        // old file stays in place for now.
                        tempFile.deleteOnExit()
                    }
                    fileName = "$baseName.wav"
                    val audioFile = FileUtils.getFile(Environment.DIRECTORY_MUSIC, "TTS", fileName)
                    // SUCCESS from synthesizeToFile only means queued: the engine reports here
                    // once it has written the temp file.
                    engine?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                        override fun onStart(utteranceId: String) {
                        }

                        // The .tmp file is renamed to the final .wav name before the callback
                        // receives the bean.
                        override fun onDone(utteranceId: String) {
                            if (audioFile.exists()) {
                                audioFile.deleteOnExit()
                            }
                            tempFile.renameTo(audioFile)
                            if (conversionCallaBack != null) conversionCallaBack.onFileSynthesized(txtBean)
                            engine?.shutdown()
                        }

                        // The two-argument onError is not overridden here, and its default
                        // forwards to this method.
                        override fun onError(utteranceId: String) {
                            if (conversionCallaBack != null)
                                conversionCallaBack.onErrorOccurred("File Synthesize Failed")
                            engine?.shutdown()
                        }
                    })
                    val params = HashMap<String, String>()
                    // The content doubles as the utterance id, which the listener never reads.
                    params["utteranceId"] = txtBean.content
                    val ret = engine?.synthesizeToFile(txtBean.content, params, tempFile.absolutePath)
                    // Null means the engine was empty when synthesis was requested.
                    if (ret != TextToSpeech.SUCCESS) {
                        if (conversionCallaBack != null)
                            conversionCallaBack.onErrorOccurred("File Synthesize Failed")
                        engine?.shutdown()
                    }
                } else {
                    if (conversionCallaBack != null)
                        conversionCallaBack.onErrorOccurred("Failed to initialize TTS engine")
                    engine?.shutdown()
                }
            }
        }
    }

}
