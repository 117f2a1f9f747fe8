/*
 * Speaks texts through Android's TextToSpeech engine, writes texts to WAV files, and loops through
 * stored broadcast texts. Each playTxt or tts builds a fresh engine through initTextToSpeech and
 * speaks once that engine's init callback reports SUCCESS. speak installs the progress listener,
 * which both forwards events to a ConversionCallback and completes the file syntheses waiting in
 * fileSyntheses. The folder loop runs on worker threads: PlayFolderThread loads the list,
 * playBroadcastFile speaks one entry, and that entry's completion starts a CompletionThread that
 * sleeps, advances index and speaks the next entry while countDuration stays non-negative.
 */
package com.velrifen.library.tts

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.TextUtils
import com.socks.library.KLog
import com.velrifen.library.bean.room.TxtBean
import com.velrifen.library.bean.room.TxtDatabase
import com.velrifen.library.file.FileUtils
import com.velrifen.library.timer.Clock
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

/**
 * Owns one TextToSpeech engine, which playTxt and tts rebuild on every call (the one it replaces
 * is shut down once it is idle), plus the looping playback of stored "broadcast" texts.
 */
class TTSManager(private val context: Context) {

    /**
     * The negative codes are this class's own and go through getErrorText next to the TextToSpeech
     * codes; PRIORITIES ranks a TxtBean type, and a smaller number wins in playTxt.
     */
    companion object {
        const val ERROR_STATUS = -10
        const val ERROR_SYNTHESIZE_FILE = -11
        const val ERROR_NO_DATA = -12
        /**
         * The first placeholder in the form TTSUtils.compoundTTS replaces, where the n-th
         * parameter fills %n$.
         */
        const val PARAMS_FIRST = "%1$"
        /**
         * Shared by all instances; each constructor writes the same entries again.
         */
        val PRIORITIES = HashMap<String, Int>()
    }

    /**
     * Set true when a broadcast entry starts; only stop() sets it back to false.
     */
    var isFolderPlaying = false

    /**
     * While true, playBroadcastFile speaks nothing but still schedules a CompletionThread, so
     * index keeps advancing every sleepTime and entries are skipped rather than held.
     */
    private var pausing = false

    /**
     * checkIllegal refuses to speak unless the latest engine's init callback stored SUCCESS here.
     */
    private var status = TextToSpeech.ERROR // 0:TextToSpeech.SUCCESS，-1:TextToSpeech.ERROR
    private lateinit var textToSpeech: TextToSpeech

    /**
     * Milliseconds CompletionThread sleeps between two broadcast entries.
     */
    private var sleepTime: Long = 2000L

    /**
     * Counts countDuration down; once it is below 0 (or stop() sets -1), CompletionThread ends the
     * folder loop.
     */
    private val clock = Clock(1, object : Clock.Listener {
        override fun onCuckoo() {
            countDuration--
        }
    })
    /**
     * Set by playFolder and checked after each entry; a duration of 0 still plays the next entry,
     * because only values below 0 end the loop.
     */
    private var countDuration: Long = 0L
    /**
     * When false, the playlist ends after its last entry instead of wrapping to index 0.
     */
    private var loop = true

    /**
     * Broadcast entries loaded by PlayFolderThread; index points into this list.
     */
    private val files = ArrayList<TxtBean>()

    /**
     * Files that txt2file has handed to the engine, by utterance id (their text). The engine writes
     * them after synthesizeToFile returns; the progress listener tells each whether it was written.
     */
    private val fileSyntheses = ConcurrentHashMap<String, ArrayBlockingQueue<Boolean>>()

    init {
        // PRIORITIES
        PRIORITIES["trapped"] = 0
        PRIORITIES["thermometry"] = 1
        PRIORITIES["facerecognition"] = 2
        PRIORITIES["welcome"] = 3
        PRIORITIES["report"] = 4
        PRIORITIES["patrol"] = 5
        PRIORITIES["broadcast"] = 6
    }

    /**
     * Every utterance gets the fixed id "MessageId", and QUEUE_FLUSH drops whatever the engine was
     * still saying.
     */
    private fun ttsUnder20(text: String) {
        val map = HashMap<String, String>()
        map[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = "MessageId"
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun ttsGreater21(text: String) {
        // The id is this manager's hashCode, so every spoken utterance shares one id; only file
        // syntheses, keyed by their text, are told apart in the listener.
        val utteranceId = hashCode().toString()
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
    }

    // 首先对内容是否为空和TTS是否可用进行检测
    internal fun speak(text: String, listener: ConversionCallback? = null) {
        // Captured so the listener can tell whether initTextToSpeech has since installed a newer
        // engine.
        val engine = textToSpeech
        // The progress listener is replaced even when the text is rejected below. Utterances of
        // txt2file's files end their file instead of reaching listener.
        textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {
                if (!fileSyntheses.containsKey(utteranceId)) listener?.onStart()
            }

            override fun onDone(utteranceId: String) {
                val written = fileSyntheses.remove(utteranceId)
                if (written != null) written.offer(true) else listener?.onCompletion()
                // An engine replaced while it was speaking is shut down once it is done.
                if (engine !== textToSpeech) engine.shutdown()
            }

            override fun onError(utteranceId: String) {
                val written = fileSyntheses.remove(utteranceId)
                if (written != null) written.offer(false) else listener?.onErrorOccurred("Some Error Occurred: $utteranceId")
            }

            override fun onError(utteranceId: String?, errorCode: Int) {
                val errorText = getErrorText(errorCode)
                val written = utteranceId?.let { fileSyntheses.remove(it) }
                if (written != null) written.offer(false) else listener?.onErrorOccurred(errorText)
                if (engine !== textToSpeech) engine.shutdown()
            }

        })
        if (checkIllegal(text, listener)) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ttsGreater21(text)
        } else
            ttsUnder20(text)
    }

    /**
     * Returns true when text must not be spoken: null or empty text gives no callback at all,
     * while a status other than SUCCESS reports ERROR_STATUS to listener.
     */
    private fun checkIllegal(text: String?, listener: ConversionCallback?): Boolean {
        if (TextUtils.isEmpty(text)) {
            return true
        }

        if (status != TextToSpeech.SUCCESS) {
            listener?.onErrorOccurred(getErrorText(ERROR_STATUS))
            return true
        }
        return false
    }

    /**
     * Ends the folder loop through stop() before releasing the current engine.
     */
    fun destroy() {
        stop()
        if (::textToSpeech.isInitialized) textToSpeech.shutdown()
    }

    fun stop() {
        // -1 makes the next CompletionThread skip playBroadcastFile, which ends the folder loop; a
        // CompletionThread that is already sleeping still advances index first.
        countDuration = -1
        // Before the first playTxt or tts there is no engine to stop.
        if (::textToSpeech.isInitialized) textToSpeech.stop()
        isFolderPlaying = false
        pausing = false
    }

    /**
     * Uses the current engine as it is; before any engine has initialized, status is still ERROR,
     * so this reports ERROR_STATUS and starts no thread.
     */
    fun txt2file(txtBean: TxtBean, listener: ConversionCallback?) {
        if (checkIllegal(txtBean.content, listener)) {
            return
        }
        Txt2File(txtBean, listener).start()
    }

    /**
     * listener.onSuccess fires as soon as the text is queued and onCompletion once it has been
     * spoken; speech errors are dropped.
     */
    fun tts(text: String, listener: InitListener) {
        initTextToSpeech(object : InitListener {
            override fun onSuccess() {
                speak(text, object : ConversionCallback {
                    override fun onReadyForSpeech() {
                    }

                    override fun onStart() {
                    }

                    override fun onCompletion() {
                        listener.onCompletion()
                    }

                    override fun onErrorOccurred(errorMessage: String) {
                    }

                    override fun onFileSynthesized(txtBean: TxtBean) {
                    }

                    override fun onSuccess(result: String) {
                    }
                })
                listener.onSuccess()
            }

            override fun onFail() {
                listener.onFail()
            }

            override fun onCompletion() {
            }
        })
    }


    /**
     * The text whose engine is still being built: playTxt sets it and the init callback clears it
     * right after speak has queued the text, so the priority check applies only within that
     * window.
     */
    internal var txtBeanCurrent: TxtBean? = null

    fun playTxt(txtBean: TxtBean, listener: ConversionCallback? = null, vararg params: String) {
        KLog.d("PatrolRun", "speak: ${txtBean.content}")
        if (txtBeanCurrent != null) {
            // With a pending "broadcast" (6), a "trapped" request (0) goes ahead, while another
            // "broadcast" or an unknown type (Integer.MAX_VALUE) is dropped without any callback.
            val priority = PRIORITIES[txtBean.type] ?: Integer.MAX_VALUE
            val currentPriority = PRIORITIES[txtBeanCurrent?.type] ?: Integer.MAX_VALUE
            if (priority >= currentPriority) {
                return
            }
        }
        txtBeanCurrent = txtBean
        initTextToSpeech(object : InitListener {
            override fun onSuccess() {
                // params fill the %n$ placeholders of the stored content.
                speak(TTSUtils.compoundTTS(txtBean.content, *params), listener)
                txtBeanCurrent = null
            }

            override fun onFail() {
                // A failed engine init is reported as completion, so the folder loop moves on to
                // its next entry.
                listener?.onCompletion()
                txtBeanCurrent = null
            }

            override fun onCompletion() {
                txtBeanCurrent = null
            }
        })
    }

    /**
     * The init callback runs after the constructor has returned and forwards the result to
     * listener; an exception from the constructor is reported as onFail.
     */
    private fun initTextToSpeech(listener: InitListener) {
        try {
            // The engine this replaces is shut down now unless it is speaking or writing a file;
            // then speak's listener shuts it down once it is done.
            if (::textToSpeech.isInitialized && !textToSpeech.isSpeaking && fileSyntheses.isEmpty()) {
                textToSpeech.shutdown()
            }
            // Assigned before init completes, so speak, stop and txt2file act on this new engine
            // from here on.
            textToSpeech = TextToSpeech(context.applicationContext) {
                KLog.d("PatrolRun", "TextToSpeech.status: $it")
                status = it
                if (status == TextToSpeech.SUCCESS)
                    listener.onSuccess()
                else
                    listener.onFail()
            }
        } catch (e: Exception) {
            listener.onFail()
            KLog.d("PatrolRun", "initTextToSpeech: ${e.stackTraceToString()}")
        }
    }

    /**
     * Starts the clock whose onCuckoo decrements countDuration, the value the folder loop checks
     * after each entry.
     */
    fun init() {
        clock.start()
    }

    /**
     * 开始循环播放
     */
    fun playFolder(sleep: Long, duration: Long, loop: Boolean = true) {
        // Returns at once; the loop continues on its own threads until countDuration drops below
        // 0, stop() is called, or, with loop false, the last entry has finished.
        sleepTime = sleep
        countDuration = duration
        this.loop = loop
        KLog.d("playAudioOrTTS", "playFolder.countDuration: $duration")
        PlayFolderThread().start()
    }

    /**
     * Each spoken entry's onCompletion schedules the next one; an error, or playTxt dropping the
     * entry for priority, fires no onCompletion and so ends the loop.
     */
    private fun playBroadcastFile() {
        if (pausing) {
            CompletionThread().start()
            return
        }
        isFolderPlaying = true
        KLog.d("playAudioOrTTS", "index: $index")
        val txtBean = files[index]
        playTxt(txtBean, object : ConversionCallback {
            override fun onReadyForSpeech() {
            }

            override fun onStart() {
            }

            override fun onCompletion() {
                CompletionThread().start()
            }

            override fun onFileSynthesized(txtBean: TxtBean) {
            }

            override fun onSuccess(result: String) {
            }

            override fun onErrorOccurred(errorMessage: String) {
            }
        })
    }

    fun pause() {
        pausing = true
    }

    fun resume() {
        pausing = false
    }

    /**
     * 递增index，播放列表播完后，若loop则重新播放
     */
    private var index = 0
    private inner class CompletionThread : Thread() {
        override fun run() {
            SystemClock.sleep(sleepTime)
            // With three files and loop true, index goes from 2 to 3, wraps to 0, and entry 0
            // plays if countDuration is still at least 0.
            index++
            if (index >= files.size) {
                if (!loop)
                    return
                index = 0
            }
            KLog.d("playAudioOrTTS", "CompletionThread.countDuration: $countDuration")
            if (countDuration >= 0)
                playBroadcastFile()
        }
    }

    private inner class PlayFolderThread : Thread() {
        override fun run() {
            // Loads entries of type "broadcast"; an empty result returns before files or index
            // change, so nothing plays.
            val dao = TxtDatabase.getDatabase(context).dao
            val list = dao.findByType("broadcast", true)
            KLog.d("playAudioOrTTS", "list: ${list.size}")
            if (list.isEmpty()) {
                return
            }
            files.clear()
            files.addAll(list)
            index = 0

            playBroadcastFile()
        }
    }

    private inner class Txt2File (
        private val txtBean: TxtBean,
        private val listener: ConversionCallback?
    ): Thread() {
        override fun run() {
            if (TextUtils.isEmpty(txtBean.content)) {
                return
            }
            // For type "broadcast", subtype 2 and a content hash of -123 this gives
            // "broadcast_2_123", so the same text with the same type and subtype always maps to
            // the same file.
            val filename =
                "${txtBean.type}_${txtBean.subtype}_${abs(txtBean.content.hashCode())}"
            val tmp = FileUtils.getFile(Environment.DIRECTORY_MUSIC,"TTS","$filename.tmp")
            if (tmp.exists()) {
                tmp.deleteOnExit()
            }

            val map = HashMap<String, String>()
            // The text itself is the utterance id, the key under which speak's listener finds this
            // thread's queue in fileSyntheses.
            map[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = txtBean.content
            val written = ArrayBlockingQueue<Boolean>(1)
            // Registered before synthesizeToFile, so a callback that arrives early still finds the
            // queue.
            fileSyntheses[txtBean.content] = written
            val result = textToSpeech.synthesizeToFile(txtBean.content, map, tmp.absolutePath)
            // SUCCESS only means queued; this thread waits until the engine has written the file.
            if (result == TextToSpeech.SUCCESS && written.take()) {
                // rename file
                val file =
                    FileUtils.getFile(Environment.DIRECTORY_MUSIC,"TTS", "$filename.wav")
                if (file.exists()) {
                    file.deleteOnExit()
                }
                // Renames the finished .tmp to .wav, then stores that path on the bean and in the
                // database before reporting onFileSynthesized.
                tmp.renameTo(file)

                txtBean.filePath = file.absolutePath
                val dao = TxtDatabase.getDatabase(context).dao
                dao.update(txtBean)
                listener?.onFileSynthesized(txtBean)
            } else {
                // Removes the queue in case the engine rejected the request, since then no
                // callback will remove it.
                fileSyntheses.remove(txtBean.content)
                listener?.onErrorOccurred(getErrorText(ERROR_SYNTHESIZE_FILE))
            }
        }
    }

    /**
     * Turns a TextToSpeech error code or one of this class's negative codes into text; any other
     * value gets the fallback message.
     */
    internal fun getErrorText(errorCode: Int): String {
        return when (errorCode) {

            TextToSpeech.ERROR -> "Generic error"

            TextToSpeech.ERROR_SYNTHESIS -> "Failure of a TTS engine to synthesize the given input."

            TextToSpeech.ERROR_SERVICE -> "error from server"

            TextToSpeech.ERROR_OUTPUT -> "Failure in to the output (audio device or a file)"

            TextToSpeech.ERROR_NETWORK -> "Network error"

            TextToSpeech.ERROR_NETWORK_TIMEOUT -> "Network timeout"

            TextToSpeech.ERROR_INVALID_REQUEST -> "Client side error, invalid request"

            TextToSpeech.ERROR_NOT_INSTALLED_YET -> "Insufficient download of the voice data"

            ERROR_STATUS -> "Status not SUCCESS"

            ERROR_SYNTHESIZE_FILE -> "SynthesizeToFile error"

            ERROR_NO_DATA -> "No Data"

            else -> "Didn't understand, please try again."
        }
    }

    /**
     * initTextToSpeech calls only onSuccess or onFail; onCompletion is used by the callers' own
     * handlers.
     */
    interface InitListener {
        fun onSuccess()
        fun onFail()
        fun onCompletion()
    }
}
