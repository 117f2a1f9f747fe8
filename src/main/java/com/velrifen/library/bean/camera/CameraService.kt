/*
 * Constructing an instance starts a background thread immediately, and each reply to that thread's
 * time requests is fanned out to the Listener field by field. onDestroy only clears a flag, so the
 * loop stops after its current sleep. Calls are enqueued without waiting, so a slow reply can
 * overlap with later requests.
 */
package com.velrifen.library.bean.camera

import android.text.TextUtils
import com.socks.library.KLog
import com.velrifen.library.bean.BeanConst
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CameraService(private val listener: Listener, private val isIn: Boolean) {
    companion object {
        /**
         * Shared by every instance and sent in each TimeReq built by the loop.
         */
        var ocrInitSuccess = false
    }

    /**
     * Volatile so the polling thread sees the write made by onDestroy.
     */
    @Volatile
    private var isRunning = true

    interface Listener {
        fun onSetTime(time: String)
        fun onGetWhiteList(ver: Long)
        fun onGetFuzzyList(ver: Long)
        fun onRecognitionType(type: Int)
        fun onPassKey(passKey: String)
        fun onPassMode(passMode: Int)
    }

    init {
        run()
    }

    fun onDestroy() {
        isRunning = false
    }

    private fun run() {
        RunThread().start()
    }

    // Polls the backoffice time endpoint every 5 seconds until stopped
    private fun doRun() {
        while (isRunning) {
            // isIn picks which camera IP goes in the request; BeanConst is read on each pass, so a
            // changed IP applies on the next poll.
            val req = TimeReq(if (isIn) BeanConst.IP_CAMERA_IN else BeanConst.IP_CAMERA_OUT, ocrInitSuccess)
            RepositoryCamera.getApi().time(req).enqueue(object : Callback<TimeRes> {
                override fun onFailure(call: Call<TimeRes>, t: Throwable) {
                    KLog.d("CameraService", t)
                }

                override fun onResponse(call: Call<TimeRes>, response: Response<TimeRes>) {
                    if (!TextUtils.isEmpty(response.body()?.msg)) {
                        listener.onSetTime(response.body()?.msg!!)
                    }
                    // A null body returns here and skips the five remaining callbacks; onSetTime
                    // was already skipped because msg was null.
                    response.body() ?: return
                    listener.onGetWhiteList(response.body()!!.whiteListVer)
                    listener.onGetFuzzyList(response.body()!!.fuzzyMatchVer)
                    listener.onRecognitionType(response.body()!!.recogType)
                    listener.onPassKey(response.body()!!.passKey)
                    listener.onPassMode(response.body()!!.passMode)
                }
            })
            try {
                Thread.sleep(5000)
            } catch (_: Exception) {
            }
        }
    }

    private inner class RunThread : Thread() {
        override fun run() {
            doRun()
        }
    }
}
