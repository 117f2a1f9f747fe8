/*
 * Bridges a host screen to the chat SDK: it fetches contacts, starts one-to-one or group video
 * calls and opens contact screens. A fetch runs on a background thread and gets the contact list
 * from the server, with the login user put first. It then asks for all their user info in one
 * batch, splits the reply into host and friends, caches it in the companion's contacts, turns it
 * into JSON and hands it to the Listener given at construction. Fetched users also go into the
 * call kit's user-info map, so calls can show a nickname and avatar. saveContacts reads that
 * cache, so a fetch or setContacts must run first, or the lateinit read throws on the save thread.
 */
package com.hyphenate.easeim.velrifen

import android.app.Activity
import android.content.Context
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMUserInfo
import com.hyphenate.easecallkit.EaseCallKit
import com.hyphenate.easecallkit.base.EaseCallKitConfig
import com.hyphenate.easecallkit.base.EaseCallType
import com.hyphenate.easecallkit.base.EaseCallUserInfo
import com.hyphenate.easeim.DemoHelper
import com.hyphenate.easeim.section.av.VideoCallActivity
import com.hyphenate.easeim.velrifen.contacts.ContactsActivity
import com.hyphenate.easeim.velrifen.contacts.ContactsEditActivity
import com.hyphenate.easeui.domain.EaseUser
import com.hyphenate.exceptions.HyphenateException
import com.socks.library.KLog
import com.velrifen.library.easeim.Contacts
import com.velrifen.library.gson.JsonUtils
import com.velrifen.library.room.DataStorageUtils
import org.jetbrains.anko.startActivityForResult

class IBridgeManager {

    interface Listener {
        fun onFetchContacts(contacts: String)
    }

    fun fetchContacts() {
        FetchContactsThread().start()
    }

    /**
     * Fetches the callee's info first so the call kit has a name and avatar for them. The call
     * starts on success and on error alike; on error the map is left as it was.
     */
    fun callVideo(userId: String) {
        val user = EaseUser()
        user.username = userId
        EMClient.getInstance().userInfoManager()
            .fetchUserInfoByUserId(
                arrayOf(userId),
                object : EMValueCallBack<Map<String, EMUserInfo>> {
                    override fun onSuccess(value: Map<String, EMUserInfo>) {
                        val emUserInfo = value[userId]
                        setEaseCallUserInfo(emUserInfo)
                        doCallVideo(user)
                    }

                    override fun onError(error: Int, errorMsg: String) {
                        doCallVideo(user)
                    }
                })
    }

    /**
     * members is a comma-separated id list, so "a,b,c" invites three users. An empty string gives
     * one empty id, since split returns [""].
     */
    fun multipleCall(members: String) {
        val membersList = members.split(",")
        EaseCallKit.getInstance().startInviteMultipleCall(membersList.toTypedArray(), null)
    }

    /**
     * Both screens use REQUEST_CODE_CONTACTS, so the result comes back to this activity's
     * onActivityResult under that same code either way.
     */
    fun openContacts(activity: Activity, isEdit: Boolean) {
        KLog.d("IBridgeManager", "openContacts: ${activity.componentName}")
        if (isEdit) {
            activity.startActivityForResult<ContactsEditActivity>(REQUEST_CODE_CONTACTS)
        } else {
            activity.startActivityForResult<ContactsActivity>(REQUEST_CODE_CONTACTS)
        }

    }

    private fun doCallVideo(user: EaseUser) {
        EaseCallKit.getInstance().startSingleCall(
            EaseCallType.SINGLE_VIDEO_CALL,
            user.username, null,
            VideoCallActivity::class.java
        )
    }

    private inner class FetchContactsThread
        : Thread() {

        override fun run() {
            doFetchContacts()
        }

    }

    private fun doFetchContacts() {
        KLog.d("EaseImManager", "doFetchContacts")
        // Runs on FetchContactsThread, off the caller's thread. A failure ends the fetch at once
        // with an empty Contacts.
        val usernames = try {
            DemoHelper.getInstance().contactManager.allContactsFromServer
        } catch (e: HyphenateException) {
            // As on a failed user-info fetch, the listener gets an empty Contacts.
            KLog.d("EaseImManager", "doFetchContacts: ${e.errorCode},${e.message}")
            returnFetchContacts(Contacts())
            return
        }
        val localUser = DemoHelper.getInstance().currentLoginUser
        // Puts the login user at index 0 so that one batch request returns the host along with the
        // friends; this needs the returned list to be mutable.
        usernames.add(0, localUser)
        EMClient.getInstance().userInfoManager()
            .fetchUserInfoByUserId(usernames.toTypedArray(),
                object : EMValueCallBack<Map<String, EMUserInfo?>> {
                    override fun onSuccess(value: Map<String, EMUserInfo?>) {
                        KLog.d("EaseImManager", "doFetchContacts.onSuccess")
                        val result = Contacts()
                        // Null entries are skipped. The entry whose userId equals localUser
                        // becomes host; every other one becomes a friend and is added to the call
                        // kit map.
                        for (userInfo in value.values) {
                            if (userInfo == null) {
                                continue
                            }
                            if (userInfo.userId == localUser) {
                                result.host = userInfo
                            } else {
                                result.friends.add(userInfo)
                                setEaseCallUserInfo(userInfo)
                            }
                        }
                        returnFetchContacts(result)
                    }

                    override fun onError(error: Int, errorMsg: String) {
                        KLog.d("EaseImManager", "doFetchContacts.onError: $error,$errorMsg")
                        returnFetchContacts(Contacts())
                    }
                })
    }

    /**
     * Stores nickname and avatar under the userId in the call kit config, replacing any entry for
     * that id. It does nothing when the user or the config is null.
     */
    private fun setEaseCallUserInfo(user: EMUserInfo?) {
        if (user == null) {
            return
        }
        val callKitConfig: EaseCallKitConfig? = EaseCallKit.getInstance().callKitConfig
        if (callKitConfig != null) {
            val userInfoMap: MutableMap<String, EaseCallUserInfo> = callKitConfig.userInfoMap
            userInfoMap[user.userId] =
                EaseCallUserInfo(user.nickName, user.avatarUrl).apply {
                    userId = user.userId
                }
        }
    }

    /**
     * The cache is set before the listener runs, so the listener can already read
     * Companion.contacts. The listener is called on whichever thread delivered the result.
     */
    private fun returnFetchContacts(contacts: Contacts) {
        KLog.d("EaseImManager", "returnFetchContacts")
        Companion.contacts = contacts
        val json = JsonUtils.toJson(contacts)
        listener.onFetchContacts(json)
    }

    private class SaveContactsThread(private val context: Context)
        : Thread() {

        /**
         * Reads the companion contacts when the thread runs, not when it was started.
         */
        override fun run() {
            DataStorageUtils.saveString(
                context,
                "KEY_GET_CONTACTS", JsonUtils.toJson(contacts)
            )
        }

    }

    companion object {

        const val REQUEST_CODE_CONTACTS = 101

        lateinit var contacts: Contacts

        /**
         * Builds the cache from a map that was already fetched, with no network call. Unlike
         * doFetchContacts, it does not add friends to the call kit map. Example: {a: infoA, b:
         * null, c: infoC} with host "a" gives host infoA and friends [infoC].
         */
        fun setContacts(hostUserId: String, value: Map<String, EMUserInfo?>) {
            val localContact: Contacts = Contacts()
            val friends: MutableList<EMUserInfo> = ArrayList()
            for (userInfo in value.values) {
                if (userInfo == null) {
                    continue
                } else if (userInfo.userId == hostUserId) {
                    localContact.host = userInfo
                    continue
                }
                friends.add(userInfo)
            }
            localContact.friends.addAll(friends)
            contacts = localContact
        }

        fun saveContacts(context: Context) {
            SaveContactsThread(context).start()
        }
    }

    /**
     * Set only by the secondary constructor, so every instance has a listener before any fetch can
     * report.
     */
    private val listener: Listener

    constructor(listener: Listener) {
        this.listener = listener
    }

}
