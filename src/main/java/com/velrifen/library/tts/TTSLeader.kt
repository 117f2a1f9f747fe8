/*
 * Keeps a small pool of TextToSpeech engines and speaks text with the first one. Construction
 * starts a chain in which each engine's init callback records whether it succeeded. Until size
 * results are recorded, that callback creates the next engine; after the last one it removes the
 * failed engines from list. playTxt builds the text with TTSUtils.compoundTTS and hands it to
 * speak. speak attaches a progress listener that forwards start, completion and error events to
 * the ConversionCallback. When an utterance finishes, the used engine is dropped from the front
 * and a replacement is appended.
 */
package com.velrifen.library.tts

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

import com.socks.library.KLog
import com.velrifen.library.bean.room.TxtBean

@Deprecated("没什么作用")
class TTSLeader(private val context: Context,private val size:Int=3) {
    internal val list = arrayListOf<TextToSpeech>()
    /**
     * Holds one flag per init callback, in creation order, and is read by index against list.
     */
    private val statuses = arrayListOf<Boolean>()

    init {
        initTextToSpeech()
    }

    private fun initTextToSpeech() {
        val textToSpeech = TextToSpeech(context.applicationContext) {
            statuses.add(it == TextToSpeech.SUCCESS)
            // With the default size of 3, the third callback stops the chain and prunes the list.
            // Iterating from the end keeps the remaining indexes valid while entries are removed.
            if(statuses.size<size){
                initTextToSpeech()
            }else{
                // 移除初始化失败的实例
                for(index in list.lastIndex downTo 0){
                    if(!statuses[index]){
                        list.removeAt(index)
                    }
                }
            }
        }
        list.add(textToSpeech)
    }

    private fun ttsUnder20(text: String,textToSpeech: TextToSpeech) {
        val map = HashMap<String, String>()
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId")
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun ttsGreater21(text: String,textToSpeech: TextToSpeech) {
        // The id is this object's hash code, so every utterance from the same instance shares one
        // id.
        val utteranceId = this.hashCode().toString()
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
    }

    /**
     * On a failed init, the last entry of list is removed and another engine is started; on
     * success, the engine stays in place.
     */
    internal fun reInitTextToSpeech() {
        val textToSpeech = TextToSpeech(context.applicationContext) {
            if (it == TextToSpeech.SUCCESS) {
            } else {
                list.removeAt(list.size - 1)
                reInitTextToSpeech()
            }
        }
        list.add(textToSpeech)
    }

    fun playTxt(txtBean: TxtBean, listener:ConversionCallback? = null, vararg params: String) {
        val str = TTSUtils.compoundTTS(
                txtBean.content,
                *params)
        speak(str, listener)
    }

    private fun speak(text: String, listener: ConversionCallback? = null) {
        KLog.d("lcmSubscriber", "speak.start")
        // reInitTextToSpeech appends an engine synchronously, so this loop runs once when list is
        // empty.
        while(list.isEmpty()){
            reInitTextToSpeech()
        }
        val textToSpeech = list[0]
        KLog.d("lcmSubscriber", "speak.textToSpeech")
        textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                listener?.onStart()
                KLog.d("lcmSubscriber", "speak.onStart")
            }

            override fun onDone(utteranceId: String?) {
                // 播放完成后替换为新的实例
                listener?.onCompletion()
                list.removeAt(0)
                reInitTextToSpeech()
            }

            override fun onError(utteranceId: String?) {
                listener?.onErrorOccurred("Some Error Occurred: ${utteranceId}")
            }
            override fun onError(utteranceId: String?, errorCode: Int) {
            }

        })
        if (Build.VERSION.SDK_INT >= 21) {
            ttsGreater21(text,textToSpeech)
            KLog.d("lcmSubscriber", "speak.ttsGreater21")
        } else {
            ttsUnder20(text,textToSpeech)
            KLog.d("lcmSubscriber", "speak.ttsUnder20")
        }
    }
}
