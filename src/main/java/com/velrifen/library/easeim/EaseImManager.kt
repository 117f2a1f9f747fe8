/*
 * Carries key/value messages over the in-process LCM queue returned by LCM.getMemq(), on two
 * channels. The command channel carries contact, call, nickname and lifecycle requests, and the
 * chat channel carries free-form chat pairs. Construction subscribes to both channels when memq
 * exists and stores each subscriber so destroy can remove it. Incoming command keys are dispatched
 * to mobileListener or robotListener, and chat pairs go to easeIMChatListener. Most outgoing
 * commands are published from a new thread through sendMessage, and every publish is dropped when
 * memq is null.
 */
package com.velrifen.library.easeim

import android.text.TextUtils
import com.socks.library.KLog
import com.velrifen.library.gson.JsonUtils
import com.velrifen.library.lcm.lcm.LCM
import com.velrifen.library.lcm.lcm.LCMDataInputStream
import com.velrifen.library.lcm.lcm.LCMEncodable
import com.velrifen.library.lcm.lcm.LCMSubscriber
import java.io.DataInput
import java.io.DataOutput
import java.io.IOException

class EaseImManager {
    /**
     * Set true at the end of init, even if no subscription was made, and false in destroy.
     */
    private var isRunning = false
    /**
     * Listeners stay null until assigned; until then the messages meant for them are decoded and
     * dropped.
     */
    var mobileListener: MobileListener? = null
    var robotListener: RobotListener? = null
    var easeIMChatListener: EaseIMChatListener? = null
    var isEmergencyCall = false
    /**
     * What init subscribed, by channel, so that destroy can unsubscribe it.
     */
    private val subscriptions = HashMap<String, LCMSubscriber>()

    interface RobotListener {
        fun onCreate()
        fun onDestroy()
        fun onContacts(contacts: Contacts)
    }

    interface MobileListener {
        fun onFetchContacts()
        fun onOpenContacts(isEdit: Boolean)
        fun onCallVideo(userId: String)
        fun onCallMultiple(userIds: String)
        fun onSetNickname(nickName: String)
    }

    interface EaseIMChatListener {
        fun onReceived(key: String, value: String)
    }

    /**
     * Wire format is two writeUTF strings, key then value, each with a two-byte length prefix; a
     * string over 65535 encoded bytes makes encode throw.
     */
    private class LCMessage : LCMEncodable {
        var key = ""
        var value = ""

        @Throws(IOException::class)
        override fun encode(outs: DataOutput?) {
            outs?.writeUTF(key)
            outs?.writeUTF(value)
        }

        /**
         * Reads in the same order as encode; a truncated payload makes readUTF throw out of the
         * subscriber.
         */
        override fun decodeRecursive(ins: DataInput?) {
            key = ins?.readUTF() ?: ""
            value = ins?.readUTF() ?: ""
        }
    }

    private inner class FetchContactsThread : Thread() {
        override fun run() {
            val msg = LCMessage()
            msg.key = KEY_FETCH_CONTACTS
            msg.value = "true"
            sendMessage(msg)
        }
    }

    /**
     * The flag picks one of two keys, and the receiver maps KEY_OPEN_CONTACTS_EDIT back to
     * onOpenContacts(true).
     */
    private inner class OpenContactsThread constructor(private val isEdit: Boolean) : Thread() {
        override fun run() {
            val key = if (isEdit) KEY_OPEN_CONTACTS_EDIT else KEY_OPEN_CONTACTS
            KLog.d("LCM.getSingleton()", "OpenContactsThread")
            val msg = LCMessage()
            msg.key = key
            msg.value = "true"
            sendMessage(msg)
        }
    }

    /**
     * The key is PACKAGE_NAME and the value is the status; receivers act only on LIFECYCLE_CREATE
     * or LIFECYCLE_DESTROY.
     */
    private inner class LifecycleThread constructor(private val status: String) : Thread() {
        override fun run() {
            val msg = LCMessage()
            msg.key = IpcConstant.PACKAGE_NAME
            msg.value = status
            sendMessage(msg)
        }
    }

    /**
     * The value is the raw id list, and a comma in it selects the multiple-call path on receipt.
     */
    private inner class CallVideoThread constructor(private val userIds: String) : Thread() {
        override fun run() {
            val msg = LCMessage()
            msg.key = KEY_CALL
            msg.value = userIds
            sendMessage(msg)
        }
    }

    /**
     * The value is JSON text that the receiver parses into Contacts.
     */
    private inner class SetContactsThread constructor(private val msg: String) : Thread() {
        override fun run() {
            val message = LCMessage()
            message.key = KEY_GET_CONTACTS
            message.value = msg
            sendMessage(message)
            KLog.d("SetContactsThread", "msg: " + msg)
        }
    }

    private inner class SetNicknameThread constructor(private val nickName: String) : Thread() {
        override fun run() {
            val message = LCMessage()
            message.key = KEY_SET_NICKNAME
            message.value = nickName
            sendMessage(message)
        }
    }

    /**
     * Both ends must use these exact strings, since dispatch matches on them.
     */
    companion object {
        private const val KEY_OPEN_CONTACTS = "KEY_OPEN_CONTACTS"
        private const val KEY_OPEN_CONTACTS_EDIT = "KEY_OPEN_CONTACTS_EDIT"
        private const val KEY_FETCH_CONTACTS = "KEY_FETCH_CONTACTS"
        private const val KEY_SET_NICKNAME = "KEY_SET_NICKNAME"
        private const val KEY_CALL = "KEY_CALL"
        const val KEY_GET_CONTACTS = "KEY_GET_CONTACTS"
        private const val CHANNEL = "EaseImManager"
        private const val CHANNEL_EASEIM_CHAT = "CHANNEL_EASEIM_CHAT"
        private const val LIFECYCLE_CREATE = "onCreate"
        private const val LIFECYCLE_DESTROY = "onDestroy"
    }

    /**
     * Publishes only on CHANNEL; with no memq the message is lost without any error.
     */
    private fun sendMessage(msg: LCMessage) {
        if (LCM.getMemq() != null) {
            LCM.getMemq()
                .publish(CHANNEL, msg)
        }
    }

    fun destroy() {
        isRunning = false
        // The listeners of this manager hear nothing more.
        subscriptions.forEach { (channel, subscriber) -> LCM.getMemq()?.unsubscribe(channel, subscriber) }
        // Clearing makes a second destroy call unsubscribe nothing. Threads already started still
        // publish.
        subscriptions.clear()
    }

    fun fetchContacts() {
        FetchContactsThread().start()
    }

    fun openContacts(isEdit: Boolean) {
        KLog.d("LCM.getSingleton()", "openContacts")
        OpenContactsThread(isEdit).start()
    }

    fun callContacts(userIds: String) {
        CallVideoThread(userIds).start()
    }

    /**
     * Only a client announces creation, while onDestroy announces destruction unconditionally.
     */
    fun onCreate(isClient: Boolean) {
        if (isClient) {
            LifecycleThread(LIFECYCLE_CREATE).start()
        }
    }

    /**
     * The destroy status is queued before destroy clears the flag and removes both subscriptions.
     */
    fun onDestroy() {
        LifecycleThread(LIFECYCLE_DESTROY).start()
        destroy()
    }

    fun setContacts(msg: String) {
        SetContactsThread(msg).start()
    }

    fun setNickname(nickName: String) {
        SetNicknameThread(nickName).start()
    }

    /**
     * Unlike the command methods, this publishes on the caller's thread.
     */
    fun sendEaseIMChatMessage(key: String, value: String) {
        val msg = LCMessage()
        msg.key = key
        msg.value = value
        // Dropped when no memq exists, as in sendMessage.
        LCM.getMemq()?.publish(CHANNEL_EASEIM_CHAT, msg)
    }

    /**
     * Subscriptions exist from construction on, so listeners assigned later miss anything
     * delivered before them.
     */
    init {
        if (LCM.getMemq() != null) {
            KLog.d("EaseImManager.Init", "Init")
            LCM.getMemq().subscribe(CHANNEL, LCMSubscriber subscribe@{ lcm, channel, decoder ->
                if (channel != CHANNEL) return@subscribe
                KLog.d("EaseImManager", "subscribe: $channel")
                val msg = LCMessage()
                msg.decodeRecursive(decoder)
                KLog.d("EaseImManager", "LCMessage: " + JsonUtils.toJson(msg))
                // Keys not listed here are ignored.
                when (msg.key) {
                    KEY_OPEN_CONTACTS -> {
                        KLog.d("LCM.getSingleton()", "onOpenContacts(false)")
                        mobileListener?.onOpenContacts(false)
                    }
                    KEY_OPEN_CONTACTS_EDIT -> {
                        KLog.d("LCM.getSingleton()", "onOpenContacts(true)")
                        mobileListener?.onOpenContacts(true)
                    }
                    IpcConstant.PACKAGE_NAME -> {
                        if (msg.value == LIFECYCLE_CREATE) {
                            robotListener?.onCreate()
                        }
                        if (msg.value == LIFECYCLE_DESTROY) {
                            robotListener?.onDestroy()
                        }
                    }
                    KEY_CALL -> {
                        val userIds = msg.value
                        KLog.d("ContactsEditActivity", "KEY_CALL: $userIds")
                        // "a,b" leads to onCallMultiple("a,b"), while "a" leads to
                        // onCallVideo("a").
                        if (userIds.contains(",")) {
                            mobileListener?.onCallMultiple(userIds)
                        } else {
                            mobileListener?.onCallVideo(userIds)
                        }
                    }
                    KEY_FETCH_CONTACTS -> {
                        mobileListener?.onFetchContacts()
                    }
                    KEY_SET_NICKNAME -> {
                        // An empty nickname is not forwarded.
                        if (!TextUtils.isEmpty(msg.value)) {
                            mobileListener?.onSetNickname(msg.value)
                        }
                    }
                    KEY_GET_CONTACTS -> {
                        if (!TextUtils.isEmpty(msg.value)) {
                            // A null parse result is dropped instead of being passed on.
                            val contacts: Contacts? = JsonUtils.fromJson(msg.value, Contacts::class.java)
                            contacts?.let {
                                robotListener?.onContacts(it)
                            }
                        }
                    }
                }
            }.also { subscriptions[CHANNEL] = it })
        }
        // memq is checked again, so this subscription is made whenever it exists at this point.
        if (LCM.getMemq() != null) {
            LCM.getMemq().subscribe(CHANNEL_EASEIM_CHAT, LCMSubscriber subscribe@{ lcm, channel, decoder ->
                if (channel != CHANNEL_EASEIM_CHAT) return@subscribe
                KLog.d("EaseImManager", "subscribe: $channel")
                val msg = LCMessage()
                msg.decodeRecursive(decoder)
                KLog.d("EaseImManager", "LCMessage: " + JsonUtils.toJson(msg))
                easeIMChatListener?.onReceived(msg.key, msg.value)
            }.also { subscriptions[CHANNEL_EASEIM_CHAT] = it })
        }
        isRunning = true
    }
}
