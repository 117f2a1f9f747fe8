/*
 * Shows the user's contacts in a grid where each one can be deleted or marked for automatic
 * calling and answering. Every resume starts a background fetch of the contact list from the
 * server. User info for those contacts and the logged-in user is then fetched and stored through
 * IBridgeManager. The friends and the host's ext string go to the adapter on the UI thread. Call
 * and answer choices are held in contactData, which is parsed from the host's ext JSON on first
 * use and edited in memory. After each edit the whole object is written back as the user's EXT
 * attribute, and every finished write triggers another fetch, so the grid is redrawn from stored
 * data.
 */
package com.hyphenate.easeim.velrifen.contacts

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hyphenate.EMCallBack
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMUserInfo
import com.hyphenate.easeim.DemoHelper
import com.hyphenate.easeim.section.base.BaseInitActivity
import com.hyphenate.easeim.velrifen.IBridgeManager
import com.hyphenate.easeui.R
import com.hyphenate.exceptions.HyphenateException
import com.velrifen.library.easeim.ContactData
import com.velrifen.library.easeim.EaseImConstant
import com.velrifen.library.easeim.widget.ConfirmDialog
import com.velrifen.library.gson.JsonUtils
import com.velrifen.library.ui.UIUtils

class ContactsEditActivity : BaseInitActivity() {
    /**
     * Parsed once from the host's ext and then reused; it is reset to null after a failed save so
     * that the next edit parses again from freshly fetched data.
     */
    private var contactData: ContactData? = null
    var adapter: ContactAdapter? = null
    override fun getLayoutId(): Int {
        UIUtils.hideTitleBar(this)
        return com.velrifen.easeim.R.layout.tsi_activity_contacts_edit
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<RelativeLayout>(com.velrifen.easeim.R.id.rlMenu).visibility = View.GONE
        findViewById<TitleBar>(com.velrifen.easeim.R.id.titleBar).setTitle(getString(com.hyphenate.easeui.R.string.contact_edit_title))
        findViewById<TitleBar>(com.velrifen.easeim.R.id.titleBar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View) {
                finish()
            }

            override fun onTitleClick(view: View) {
            }

            override fun onRightClick(view: View) {
            }
        })
        findViewById<LinearLayout>(com.hyphenate.easeui.R.id.llContactsHelp).visibility =
            View.GONE
    }

    override fun onResume() {
        super.onResume()
        // The adapter is built only on the first resume, but the fetch below runs on every resume,
        // so returning to the screen refreshes the grid.
        if (adapter == null){
            adapter = ContactAdapter(this, true, object :ContactAdapter.Listener{
                override fun onDeleteClick(userId: String, nickName: String) {
                    // A contact without a nickname is named by its user id in the delete prompt.
                    val name = if (TextUtils.isEmpty(nickName)) userId else nickName
                    ConfirmDialog(
                        this@ContactsEditActivity,
                        getString(R.string.contact_delete_alert, name),
                        object : ConfirmDialog.Listener {
                            override fun onInput() {
                                TODO("Not yet implemented")
                            }

                            override fun onOK(input: String) {
                                deleteContact(userId)
                            }

                            override fun onCancel() {
                            }

                        }).show()
                }

                override fun onCallCheckedChange(userId: String, isChecked: Boolean) {
                    setCall(userId, isChecked)
                    // Each toggle saves the whole contactData at once, even when setCall refused
                    // the change; the refetch that follows redraws the boxes from what is stored.
                    saveContactData()
                }

                override fun onAnswerCheckedChange(userId: String, isChecked: Boolean) {
                    setAnswer(userId, isChecked)
                    saveContactData()
                }

            })
            findViewById<GridView>(com.velrifen.easeim.R.id.gridView).adapter = adapter
        }
        fetchContacts()
    }

    private fun fetchContacts() {
        FetchContactsThread().start()
    }

    inner class FetchContactsThread : Thread() {
        override fun run() {
            // The server call blocks, which is why it runs on this thread and not on the UI
            // thread.
            val contacts = try {
                DemoHelper.getInstance().contactManager.allContactsFromServer
            } catch (e: HyphenateException) {
                // Not answered (no connection, or the server refused): the grid keeps what it shows.
                return
            }
            val host = DemoHelper.getInstance().currentLoginUser
            // The host goes first in the list so its user info, including the ext that holds
            // contactData, comes back in the same request as the friends.
            contacts.add(0, host)
            val userInfoManager = EMClient.getInstance().userInfoManager()
            userInfoManager.fetchUserInfoByUserId(contacts.toTypedArray(),
                object : EMValueCallBack<Map<String, EMUserInfo>> {
                    override fun onSuccess(value: Map<String, EMUserInfo>) {
                        IBridgeManager.setContacts(host, value)
                        IBridgeManager.saveContacts(this@ContactsEditActivity)
                        // setData changes the GridView's adapter, so it is posted to the UI thread
                        // instead of running in the callback.
                        runOnUiThread {
                            adapter?.setData(
                                IBridgeManager.contacts.friends,
                                IBridgeManager.contacts.host?.ext
                            )
                        }
                    }

                    override fun onError(error: Int, errorMsg: String) {
                    }

                })
        }

    }

    private fun initContactData(){
        // Only a null field is filled; when the host or its ext is missing, json stays unchanged
        // and a null parse result is replaced by an empty ContactData below.
        if (contactData == null){
            val host = IBridgeManager.contacts.host
            var json = ""
            host?.ext?.let {
                json = host.ext
            }
            contactData = JsonUtils.fromJson(json, ContactData::class.java)
        }
        if (contactData == null){
            contactData = ContactData()
        }
    }

    private fun setAnswer(username: String, isSet: Boolean) {
        initContactData()
        if (contactData == null)
            return
        if (isSet) {
            // Adding an id already present, or removing one that is absent, changes nothing;
            // answers have no upper limit, unlike calls.
            if (contactData?.answers?.contains(username) == true)
                return
            contactData?.answers?.add(username)
        } else {
            if (contactData?.answers?.contains(username) == false)
                return
            contactData?.answers?.remove(username)
        }
    }

    fun setCall(username: String, isSet: Boolean) {
        initContactData()
        if (contactData == null)
            return
        if (isSet) {
            if (contactData?.calls?.contains(username) == true)
                return
            val count = contactData?.calls?.size ?: 0
            // With a limit of 3 and three ids already listed, a fourth is refused with a dialog
            // and the list keeps its three entries.
            if (count >= EaseImConstant.MAX_AUTO_CALL){
                val message = getString(R.string.contact_auto_call_max, EaseImConstant.MAX_AUTO_CALL)
                ConfirmDialog(this@ContactsEditActivity,
                    message).show()
                return
            }
            contactData?.calls?.add(username)
        } else {
            if (contactData?.calls?.contains(username) == false)
                return
            contactData?.calls?.remove(username)
        }
    }

    fun saveContactData(){
        // Nothing is written until a fetch has set the host, since the ext belongs to that user.
        IBridgeManager.contacts.host ?: return
        val data = contactData ?: return
        val json = JsonUtils.toJson(data)
        EMClient.getInstance().userInfoManager().updateOwnInfoByAttribute(
            EMUserInfo.EMUserInfoType.EXT,
            json,
            object : EMValueCallBack<String> {
                override fun onSuccess(value: String?) {
                    // Refetching brings the new ext back through setContacts so the adapter shows
                    // what the server now keeps.
                    fetchContacts()
                }
                override fun onError(error: Int, errorMsg: String) {
                    // The boxes go back to what the server keeps.
                    contactData = null
                    fetchContacts()
                }

            })
    }

    fun deleteContact(username: String) {
        // The local record is removed before the server delete is confirmed, and put back if the
        // server refuses it.
        DemoHelper.getInstance().model.deleteUsername(username, true)
        DemoHelper.getInstance().contactManager.aysncDeleteContact(username, object : EMCallBack {
            override fun onSuccess() {
                // Once the server confirms the delete, the contact is also taken off the auto-call
                // list and the reduced list is saved.
                DemoHelper.getInstance().deleteContact(username)
                setCall(username, false)
                saveContactData()
            }

            override fun onProgress(progress: Int, status: String) {
            }

            override fun onError(code: Int, error: String) {
                // Restores the local record that was removed before the server call.
                DemoHelper.getInstance().model.saveContact(username)
            }

        })
    }
}
