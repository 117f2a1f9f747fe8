/*
 * Drives TTSManager, TTSLeader, TTSUtils and the TranslatorFactory converters against
 * Robolectric's TextToSpeech and SpeechRecognizer shadows. Each callback is recorded as a tag in
 * events, and tests assert on the exact sequence. The helper nextEngine waits for the code under
 * test to create a new engine and then delivers that engine's init status, so speaking, dropping
 * and failure paths can be driven one step at a time. Room storage is reset before each test, and
 * file synthesis is checked both through the shadow's own writing and, with that writing switched
 * off, by writing the file and reporting completion from the test.
 */
package com.velrifen.library.tts

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import androidx.test.core.app.ApplicationProvider
import com.velrifen.library.bean.room.TxtBean
import com.velrifen.library.bean.room.TxtDatabase
import com.velrifen.library.file.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import java.io.File
import java.util.Collections
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class SpeechTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Callbacks can arrive from engine or worker threads while the test reads the list, so the
     * list is synchronized.
     */
    private val events: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val callback = object : ConversionCallback {
        override fun onSuccess(result: String) { events += "success:$result" }
        override fun onFileSynthesized(txtBean: TxtBean) { events += "file" }
        override fun onErrorOccurred(errorMessage: String) { events += "error:$errorMessage" }
        override fun onReadyForSpeech() { events += "ready" }
        override fun onStart() { events += "start" }
        override fun onCompletion() { events += "done" }
    }
    /**
     * onCompletion here also records "done", so in events it cannot be told apart from the
     * conversion callback's "done".
     */
    private val initListener = object : TTSManager.InitListener {
        override fun onSuccess() { events += "init" }
        override fun onFail() { events += "fail" }
        override fun onCompletion() { events += "done" }
    }

    @Before
    fun freshStore() {
        // Drops the database singleton so each test opens a fresh store.
        TxtDatabase.destroyInstance()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each round idles the main looper, so work the code posts there can progress; the test fails
     * if the condition is not met within 10 s.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < deadline)
            idle()
            Thread.sleep(20)
        }
    }

    /** The engine the code made after [previous] finishes its start-up with [status], as the device's would. */
    private fun nextEngine(previous: TextToSpeech?, status: Int = TextToSpeech.SUCCESS): TextToSpeech {
        // A new engine is recognised by being a different instance from previous, since the shadow
        // keeps only the last one created.
        waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance().let { it != null && it !== previous } }
        val engine = ShadowTextToSpeech.getLastTextToSpeechInstance()
        Thread.sleep(50) // the engine's start-up, while its maker goes on
        // Delivers the start-up result by hand, which lets a test choose SUCCESS or ERROR for each
        // engine.
        shadowOf(engine).onInitListener.onInit(status)
        return engine
    }

    private fun spoken(engine: TextToSpeech) = shadowOf(engine).lastSpokenText

    private fun bean(type: String, content: String, enable: Boolean = true) =
        TxtBean().also { it.type = type; it.content = content; it.enable = enable }

    @Test
    fun playTxtSpeaksTheCompoundText() {
        val manager = TTSManager(context)
        // %1$ and %2$ take the extra arguments in order, giving "Patrol A starts at 9:00".
        manager.playTxt(bean(TxtBean.TYPE_PATROL, "Patrol %1\$ starts at %2\$"), callback, "A", "9:00")
        val engine = nextEngine(null)
        assertEquals("Patrol A starts at 9:00", spoken(engine))
        idle()
        manager.tts("Hello", initListener)
        assertEquals("Hello", spoken(nextEngine(engine)))
        // tts builds a new engine and shuts down the previous one.
        assertTrue(shadowOf(engine).isShutdown) // the replaced engine, done speaking
        idle()
        // playTxt's callback gives start and done; tts with the init listener gives init and done.
        assertEquals(listOf("start", "done", "init", "done"), events)
        // A null argument fills its placeholder with nothing, leaving "36.5 and ".
        assertEquals("36.5 and ", TTSUtils.compoundTTS("%1\$ and %2\$", "36.5", null))
    }

    @Test
    fun aRequestOfEqualOrLowerPriorityIsDropped() {
        val manager = TTSManager(context)
        // This request has no callback, so it adds nothing to events.
        manager.playTxt(bean(TxtBean.TYPE_PATROL, "patrol one"))
        val patrol = ShadowTextToSpeech.getLastTextToSpeechInstance()
        manager.playTxt(bean(TxtBean.TYPE_BROADCAST, "news"), callback)
        manager.playTxt(bean(TxtBean.TYPE_PATROL, "patrol two"), callback)
        // While the patrol request is pending, a broadcast and another patrol are both dropped: no
        // new engine is made, and they add no events.
        assertSame(patrol, ShadowTextToSpeech.getLastTextToSpeechInstance())
        // A trapped request outranks the pending patrol, so it gets its own engine.
        manager.playTxt(bean(TxtBean.TYPE_TRAPPED, "help"), callback)
        val trapped = nextEngine(patrol)
        assertEquals("help", spoken(trapped))
        idle()
        // spoken: the next request of any priority goes
        manager.playTxt(bean(TxtBean.TYPE_BROADCAST, "news"), callback)
        val news = nextEngine(trapped)
        assertEquals("news", spoken(news))
        idle()
        // an engine that fails to start ends the request
        manager.playTxt(bean(TxtBean.TYPE_WELCOME, "hi"), callback)
        // With ERROR as the start-up status the request ends and reports only done, which is why
        // the last entry in the list is a lone "done".
        nextEngine(news, TextToSpeech.ERROR)
        idle()
        assertEquals(listOf("start", "done", "start", "done", "done"), events)
    }

    @Test
    fun txt2fileWritesTheFileAndStoresItsPath() {
        val dao = TxtDatabase.getDatabase(context).dao
        val welcome = bean(TxtBean.TYPE_WELCOME, "Welcome to the hall").apply { subtype = TxtBean.WELCOME_IN }
        welcome.id = dao.insert(welcome).toInt()
        val manager = TTSManager(context)
        manager.txt2file(welcome, callback)
        // No engine has started successfully yet, so txt2file fails at once with this message.
        assertEquals(listOf("error:Status not SUCCESS"), events)
        manager.tts("ready", initListener)
        // the engine writes the file and reports it done
        shadowOf(nextEngine(null)).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS)
        manager.txt2file(welcome, callback)
        waitFor { "file" in events }
        // The path saved back to the row points at a .wav file containing the spoken text.
        val file = File(dao.findById(welcome.id)!!.filePath!!)
        assertTrue(file.name.endsWith(".wav"))
        assertTrue(file.readText().contains("Welcome to the hall"))
    }

    @Test
    fun aFileIsStoredOnlyOnceTheEngineHasWrittenIt() {
        // the device's engine: synthesizeToFile only queues; it writes the file later, then reports it done
        val suppress = "robolectric.enableShadowTtsSynthesisToFileWriteToFileSuppression"
        System.setProperty(suppress, "true")
        fun writeAndReport(engine: TextToSpeech, bean: TxtBean) {
            waitFor { shadowOf(engine).lastSynthesizeToFileText == bean.content }
            Thread.sleep(100)
            // After a 100 ms wait, txt2file must still not have reported the file, so the report
            // waits for the engine.
            assertFalse("file" in events)
            // The engine writes to a .tmp name built from the type, the subtype and
            // abs(content.hashCode()); the test writes it itself because the shadow's own writing
            // is switched off.
            FileUtils.getFile(Environment.DIRECTORY_MUSIC, "TTS", "${bean.type}_${bean.subtype}_${abs(bean.content.hashCode())}.tmp")
                .writeText(bean.content)
            // The utterance id is the bean's content, and onDone with it is what lets the file be
            // stored.
            shadowOf(engine).utteranceProgressListener.onDone(bean.content)
            waitFor { "file" in events }
            events.clear()
        }
        try {
            val dao = TxtDatabase.getDatabase(context).dao
            val news = bean(TxtBean.TYPE_BROADCAST, "Doors close at six").apply { id = dao.insert(this).toInt() }
            val manager = TTSManager(context)
            manager.tts("ready", initListener)
            val engine = nextEngine(null)
            idle()
            events.clear()
            manager.txt2file(news, callback)
            writeAndReport(engine, news)
            // The text written to the .tmp file is what the stored path's file holds.
            assertEquals("Doors close at six", File(dao.findById(news.id)!!.filePath!!).readText())

            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val welcome = bean(TxtBean.TYPE_WELCOME, "Welcome back")
            // The converter makes its own engine, separate from the manager's.
            TextToSpeechConverter(callback).txt2file(activity, welcome)
            val own = nextEngine(engine)
            writeAndReport(own, welcome)
            // The converter shuts its engine down after the file is done.
            assertTrue(shadowOf(own).isShutdown)
            assertEquals("Welcome back", FileUtils.getFile(Environment.DIRECTORY_MUSIC, "TTS",
                "welcome_${welcome.subtype}_${abs(welcome.content.hashCode())}.wav").readText())
        } finally {
            // The property is cleared in finally so that other tests get a shadow that writes
            // files itself.
            System.clearProperty(suppress)
        }
    }

    @Test
    fun playFolderSpeaksTheEnabledBroadcastsInTurn() {
        val dao = TxtDatabase.getDatabase(context).dao
        dao.deleteAll()
        // Of these four rows, only the two enabled broadcasts, "first" and "second", are played.
        listOf(bean(TxtBean.TYPE_BROADCAST, "first"), bean(TxtBean.TYPE_BROADCAST, "off", false),
            bean(TxtBean.TYPE_PATROL, "not a broadcast"), bean(TxtBean.TYPE_BROADCAST, "second")).forEach { dao.insert(it) }
        val manager = TTSManager(context)
        manager.playFolder(0, 60, false)
        val first = nextEngine(null)
        assertEquals("first", spoken(first))
        assertTrue(manager.isFolderPlaying)
        idle()
        // Once the first item has been spoken and the looper idled, the next item gets a new
        // engine.
        val second = nextEngine(first)
        assertEquals("second", spoken(second))
        idle()
        Thread.sleep(300) // the end of the list: nothing more without loop
        idle()
        // Without loop, the end of the list creates no further engine.
        assertSame(second, ShadowTextToSpeech.getLastTextToSpeechInstance())

        // a second run starts over; its duration (0 s on the running clock) ends the loop
        manager.init()
        manager.playFolder(0, 0, true)
        val again = nextEngine(second)
        assertEquals("first", spoken(again))
        Thread.sleep(1200)
        idle()
        Thread.sleep(300)
        idle()
        // With a duration of 0 s the loop ends after the first item, and no new engine appears
        // even after waiting.
        assertSame(again, ShadowTextToSpeech.getLastTextToSpeechInstance())
    }

    @Test
    fun pauseHoldsTheFolderUntilResumeAndStopEndsIt() {
        val dao = TxtDatabase.getDatabase(context).dao
        dao.deleteAll()
        dao.insert(bean(TxtBean.TYPE_BROADCAST, "news"))
        val manager = TTSManager(context)
        // destroy with no engine yet does nothing.
        manager.destroy() // no engine yet: nothing to stop
        // A pause set before playFolder holds the folder back: no engine is made until resume.
        manager.pause()
        manager.playFolder(10, 60)
        Thread.sleep(300)
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance())
        manager.resume()
        val engine = nextEngine(null)
        assertEquals("news", spoken(engine))
        manager.stop()
        assertTrue(shadowOf(engine).isStopped)
        // stop stops the engine and clears isFolderPlaying, and no later item starts after it.
        assertFalse(manager.isFolderPlaying)
        idle()
        Thread.sleep(300)
        idle()
        assertSame(engine, ShadowTextToSpeech.getLastTextToSpeechInstance())
    }

    @Test
    fun ttsUtilsSpeaksOnceThroughTheConverter() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Empty text makes no engine at all.
        TTSUtils.speak(activity, "")
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance())
        TTSUtils.speak(activity, "Good morning", callback)
        val engine = nextEngine(null)
        assertEquals("Good morning", spoken(engine))
        idle()
        // speak shuts its engine down after it finishes speaking.
        assertTrue(shadowOf(engine).isShutdown)
        TranslatorFactory.instance.with(TranslatorFactory.TRANSLATORS.TEXT_TO_SPEECH, callback).initialize("x", activity)
        // An engine started through TranslatorFactory that fails start-up reports "Failed to
        // initialize TTS engine".
        nextEngine(engine, TextToSpeech.ERROR)
        assertEquals(listOf("start", "done", "error:Failed to initialize TTS engine"), events)
    }

    @Test
    fun speechToTextGivesPlainAndJsonResults() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        TranslatorFactory.instance.with(TranslatorFactory.TRANSLATORS.SPEECH_TO_TEXT, callback).initialize("Say a command", activity)
        idle()
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        // The prompt given to initialize is passed to the recognizer as EXTRA_PROMPT.
        assertEquals("Say a command", recognizer.lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_PROMPT))
        fun result(vararg texts: String) =
            recognizer.triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(*texts)) })
        recognizer.triggerOnReadyForSpeech(Bundle())
        // Of several recognition candidates, only the first is reported.
        result("go to the lobby", "go to lobby")
        assertTrue(recognizer.isDestroyed) // the session is over
        // JSON results are read from recognizeResult, a string holding an array; the first item's
        // se_query is reported, and an empty array gives "".
        result("""{"recognizeResult":"[{\"se_query\":\"open the door\"}]"}""")
        result("""{"recognizeResult":"[]"}""")
        recognizer.triggerOnEndOfSpeech()
        // End of speech reports done, and ERROR_NO_MATCH becomes "No match".
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        idle()
        assertEquals(listOf("ready", "success:go to the lobby", "success:open the door", "success:", "done", "error:No match"), events)
    }

    @Test
    fun ttsLeaderKeepsTheEnginesThatStartAndRenewsOneAfterSpeaking() {
        // The leader creates two engines up front; the second fails its start-up here and is not
        // used.
        val leader = TTSLeader(context, 2)
        val first = nextEngine(null)
        val failed = nextEngine(first, TextToSpeech.ERROR)
        leader.playTxt(bean(TxtBean.TYPE_WELCOME, "Welcome %1\$"), callback, "Ann")
        assertEquals("Welcome Ann", spoken(first))
        // The failed engine speaks nothing.
        assertNull(spoken(failed))
        idle()
        assertEquals(listOf("start", "done"), events)
        // After speaking, the leader creates a replacement engine, and that engine speaks the next
        // request.
        val renewed = nextEngine(failed)
        leader.playTxt(bean(TxtBean.TYPE_WELCOME, "Next"), callback)
        assertEquals("Next", spoken(renewed))
    }
}
