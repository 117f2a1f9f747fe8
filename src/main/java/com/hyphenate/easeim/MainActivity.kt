/*
 * Starts the IM side and links two message paths. onCreate installs the crash handler, initializes
 * DemoHelper, begins the login, then creates IBridgeManager and EaseImManager with this activity
 * as the listener of both. Requests from EaseImManager arrive through the MobileListener methods
 * and go on to IBridgeManager, or straight to the IM client for a nickname. IBridgeManager's
 * contacts answer comes back through onFetchContacts(contacts) and returns to EaseImManager.
 * onDestroy detaches this activity before shutting EaseImManager down.
 */
package com.hyphenate.easeim

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hyphenate.EMCallBack
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMUserInfo
import com.hyphenate.easeim.velrifen.IBridgeManager
import com.socks.library.KLog
import com.velrifen.library.easeim.EaseImConstant
import com.velrifen.library.easeim.EaseImManager

/**
 * The launcher: logs in with the user name and password extras and answers the robot's requests
 * through IBridgeManager.
 */
class MainActivity : AppCompatActivity(), EaseImManager.MobileListener, IBridgeManager.Listener {
    private lateinit var easeImManager: EaseImManager
    private lateinit var bridgeManager: IBridgeManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Installed before any other step, so an uncaught exception on any thread during or after
        // the start goes to GlobalException's handler.
        Thread.setDefaultUncaughtExceptionHandler(GlobalException.getInstance(this))
        DemoHelper.getInstance().init(this)
        // Missing extras become empty strings rather than null; the outcome of the login reaches
        // only the callback below.
        login(intent.getStringExtra(EaseImConstant.USER_NAME) ?: "", intent.getStringExtra(EaseImConstant.PASSWORD) ?: "")
        bridgeManager = IBridgeManager(this)
        easeImManager = EaseImManager()
        // The listener is set before easeImManager.onCreate, so the manager has somewhere to send
        // requests from the moment it starts.
        easeImManager.mobileListener = this
        easeImManager.onCreate(true)
    }

    override fun onDestroy() {
        // A destroyed MainActivity must not answer the robot
        easeImManager.mobileListener = null
        easeImManager.onDestroy()
        super.onDestroy()
    }

    private fun login(username: String, password: String) {
        EMClient.getInstance().login(username, password, object : EMCallBack {
            override fun onSuccess() {
                // Only after a successful login does DemoHelper replace the local contacts with
                // the server's list; errors are logged and not retried.
                DemoHelper.getInstance().loadContacts()
            }

            override fun onError(code: Int, error: String?) {
                KLog.e("MainActivity", "login: $code, $error")
            }

            override fun onProgress(progress: Int, status: String?) {
            }
        })
    }

    override fun onOpenContacts(isEdit: Boolean) {
        // Moved to the UI thread because this request opens a screen; the other requests run on
        // whichever thread delivers them.
        runOnUiThread { bridgeManager.openContacts(this, isEdit) }
    }

    override fun onFetchContacts() {
        bridgeManager.fetchContacts()
    }

    override fun onCallVideo(userId: String) {
        bridgeManager.callVideo(userId)
    }

    override fun onCallMultiple(userIds: String) {
        bridgeManager.multipleCall(userIds)
    }

    override fun onSetNickname(nickName: String) {
        // Sets the logged-in user's own nickname on the server; success is ignored and failure is
        // only logged.
        EMClient.getInstance().userInfoManager().updateOwnInfoByAttribute(
            EMUserInfo.EMUserInfoType.NICKNAME, nickName, object : EMValueCallBack<String> {
                override fun onSuccess(value: String?) {
                }

                override fun onError(error: Int, errorMsg: String?) {
                    KLog.e("MainActivity", "onSetNickname: $error, $errorMsg")
                }
            })
    }

    /**
     * IBridgeManager's answer goes on to the robot side.
     */
    override fun onFetchContacts(contacts: String) {
        easeImManager.setContacts(contacts)
    }
}
