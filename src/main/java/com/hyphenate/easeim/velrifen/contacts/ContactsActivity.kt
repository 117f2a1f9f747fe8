/*
 * Shows the signed-in user's contacts in a grid and starts a one-to-one video call when a cell is
 * tapped. Every resume and every contact-change event on the LiveDataBus call fetchContacts. That
 * runs the server query on a worker thread, puts the current user first and asks for user info.
 * FetchContactsCallback then stores the result and refills the adapter on the UI thread. Adding a
 * contact goes through a ConfirmDialog whose ConfirmListener calls addContact, while deleting a
 * contact or changing an emergency flag changes server state and then fetches again.
 */
package com.hyphenate.easeim.velrifen.contacts

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hyphenate.EMCallBack
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMUserInfo
import com.hyphenate.easecallkit.EaseCallKit
import com.hyphenate.easecallkit.base.EaseCallType
import com.hyphenate.easeim.DemoHelper
import com.hyphenate.easeim.common.livedatas.LiveDataBus
import com.hyphenate.easeim.section.av.VideoCallActivity
import com.hyphenate.easeim.section.base.BaseInitActivity
import com.hyphenate.easeim.velrifen.IBridgeManager
import com.hyphenate.easeui.model.EaseEvent
import com.hyphenate.exceptions.HyphenateException
import com.velrifen.easeim.R
import com.velrifen.library.easeim.EaseImUtils
import com.velrifen.library.easeim.widget.ConfirmDialog
import com.velrifen.library.easeim.widget.QRCodeDialog
import com.velrifen.library.ui.UIUtils
import com.king.zxing.util.CodeUtils
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 联系人组件：点击联系人发起视频通话
 */
class ContactsActivity : BaseInitActivity() {
    private lateinit var tvHostName: TextView
    private lateinit var llContactsHelp : LinearLayout
    private lateinit var ivAndroid : ImageView
    private lateinit var ivApple : ImageView
    /**
     * Public so FetchContactsCallback can read it; it is null until the first onResume, and that
     * callback skips the refill while it is null.
     */
    var adapter: ContactAdapter? = null

    override fun onResume() {
        super.onResume()
        // Built only on the first resume, so later resumes keep the same adapter and only refetch.
        if (adapter == null) {
            adapter = ContactAdapter(this)
            val dialView = findViewById<GridView>(R.id.gridView)
            dialView.adapter = adapter
        }
        fetchContacts()
    }

    override fun getLayoutId(): Int {
        // Hiding the title bar rides on this call because the base class asks for the layout id.
        UIUtils.hideTitleBar(this)
        return R.layout.tsi_activity_contacts
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvGoBack).setOnClickListener {
            finish()
        }
        val dialView = findViewById<GridView>(R.id.gridView)
        dialView.setOnItemClickListener { parent: AdapterView<*>, view: View?, position: Int, id: Long ->
            val item = adapter?.getItem(position)
            // A tap with no item behind it, such as before any data arrives, starts no call.
            if (item == null) return@setOnItemClickListener
            EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VIDEO_CALL, item.userId, null, VideoCallActivity::class.java)
        }
        val tvAdd = findViewById<TextView>(R.id.tvAdd)
        tvAdd.setOnClickListener {
            val msg = getString(com.hyphenate.easeui.R.string.contact_add_message)
            // The input uses the phone keyboard type, and OK hands the text to addContact through
            // ConfirmListener.
            val confirmDialog = ConfirmDialog(this, msg, ConfirmListener(this), InputType.TYPE_CLASS_PHONE)
            confirmDialog.show()
        }
        val tvHelp = findViewById<TextView>(R.id.tvHelp)
        tvHelp.setOnClickListener {
            showContactsHelp()
        }
        val tvSettings = findViewById<TextView>(R.id.tvSettings)
        tvSettings.setOnClickListener {
            AnkoInternals.internalStartActivity(this, ContactsEditActivity::class.java, arrayOf())
        }
        // Observing with this activity as lifecycle owner ties the subscription to the screen;
        // only events flagged isContactChange cause a refetch.
        LiveDataBus.get().with(DemoHelper.KEY_CONTACT_ADD, EaseEvent::class.java)
            .observe(this@ContactsActivity) { event ->
                if (event == null) return@observe
                if (event.isContactChange) {
                    fetchContacts()
                }
            }
        // Assigns the lateinit help views that showContactsHelp later reads.
        initContactsHelp()
    }

    /**
     * Each call starts a new thread, so calls can overlap; the grid ends up with whichever result
     * is posted last.
     */
    fun fetchContacts() {
        FetchContactsThread().start()
    }

    private fun showMenu(contact: EMUserInfo) {
        // TextUtils.isEmpty is true for null or "", so the title falls back to the user id in both
        // cases.
        val contactName = if (TextUtils.isEmpty(contact.nickName)) {
            contact.userId
        } else {
            contact.nickName
        }
        // Starts at 0, so pressing OK without touching the list acts on the first item.
        var indexSelection = 0
        AlertDialog.Builder(this)
            .setIconAttribute(android.R.attr.alertDialogIcon).setTitle(contactName)
            .setSingleChoiceItems(
                com.hyphenate.easeui.R.array.contact_dialog_items,
                indexSelection
            ) { dialog: DialogInterface?, i: Int -> indexSelection = i }
            .setPositiveButton(
                android.R.string.ok
            ) { dialog, id ->
                when (indexSelection) {
                    // Positions follow the contact_dialog_items array: 0 sets the emergency flag,
                    // 1 clears it, 2 deletes; any other index does nothing.
                    0 -> {
                        setEmergencyContact(contact.userId,true)
                    }
                    1 -> {
                        setEmergencyContact(contact.userId,false)
                    }
                    2 -> {
                        deleteContact(contact.userId)
                    }
                }
            }.setNegativeButton(
                android.R.string.cancel
            ) { dialog, whichButton ->
            }
            .create().show()
    }

    /**
     * Emergency contacts are the host's ext attribute as comma-joined user ids. For example, with
     * ext "a,b", setting c gives "a,b,c", and clearing a gives "b".
     */
    private fun setEmergencyContact(username: String, isSet: Boolean) {
        IBridgeManager.contacts.host ?: return
        val host = IBridgeManager.contacts.host
        val oldValue = host?.ext
        var newValue:String = oldValue ?: ""
        if (isSet) {
            // A name that is already present is not appended again; with an empty ext the first
            // name goes in without a leading comma.
            if (!EaseImUtils.isEmergencyName(oldValue,username)) {
                if (!TextUtils.isEmpty(newValue)) {
                    newValue += ","
                }
                newValue += username
            }
        } else {
            // With a null ext there is nothing to clear, so no server call is made.
            val contacts = oldValue?.split(",") ?: return
            val sb = StringBuffer()
            for (contact in contacts) {
                if (contact != username) {
                    if (sb.isNotEmpty()) {
                        sb.append(",")
                    }
                    sb.append(contact)
                }
            }
            newValue = sb.toString()
        }
        // The whole string replaces the user's own EXT attribute. On success a refetch pulls the
        // new host ext into IBridgeManager and the grid; on error nothing local changes.
        EMClient.getInstance().userInfoManager()
            .updateOwnInfoByAttribute(EMUserInfo.EMUserInfoType.EXT, newValue, object:
                EMValueCallBack<String> {
                override fun onSuccess(value: String) {
                    fetchContacts()
                }
                override fun onError(error: Int, errorMsg: String?) {
                }
            })
    }

    private fun deleteContact(username: String) {
        // The model entry is dropped first; the server delete then reports to
        // DeleteContactCallback, which finishes the cleanup and refetches.
        DemoHelper.getInstance().model.deleteUsername(username,true)
        DemoHelper.getInstance().contactManager.aysncDeleteContact(username, DeleteContactCallback(username,this))
    }

    fun addContact(username: String) {
        // A user already in the local contact table is refused with a toast, and a blacklisted one
        // gets its own message. If userDao is null, the check is skipped and the request goes out.
        if (userDao != null && userDao?.loadContactUsers()?.contains(
                username) == true
        ) {
            if (contactManager.blackListUsernames.contains(username)) {
                showToast(R.string.em_friend_black_error)
            } else {
                showToast(R.string.em_friend_error)
            }
            return
        }
        // Success only means the request was sent, so the toast says to wait and a greeting
        // message follows.
        contactManager.aysncAddContact(username, getString(R.string.em_add_contact_add_a_friend), object :
            EMCallBack {
            override fun onSuccess() {
                showToast(com.hyphenate.easeui.R.string.contact_add_wait)
                sendHello(username)
            }
            override fun onError(code: Int, error: String) {
                showToast(error)
            }
            override fun onProgress(progress: Int, status: String?) {}
        })
    }

    private fun sendHello(username: String) {
        // A plain text message addressed to the new contact's user id.
        val msg = EMMessage.createTxtSendMessage(getString(R.string.add_contact_hell), username)
        EMClient.getInstance().chatManager().sendMessage(msg)
    }

    private fun initContactsHelp() {
        tvHostName = findViewById(com.hyphenate.easeui.R.id.tvHostName)
        llContactsHelp = findViewById(com.hyphenate.easeui.R.id.llContactsHelp)
        ivAndroid = findViewById(com.hyphenate.easeui.R.id.ivAndroid)
        ivApple = findViewById(com.hyphenate.easeui.R.id.ivApple)
        // The panel starts hidden; showContactsHelp shows it and tapping the panel hides it again.
        llContactsHelp.visibility = View.GONE
        llContactsHelp.setOnClickListener{
            llContactsHelp.visibility = View.GONE
        }
        // Shows the current login user id; tapping it opens that id as a QR code dialog.
        tvHostName.text = DemoHelper.getInstance().currentLoginUser
        tvHostName.setOnClickListener{
            val text = tvHostName.text.toString()
            QRCodeDialog(this, text, false).show()
        }
        // Both QR images are drawn 200 pixels wide in black; a tap opens the same text in a
        // QRCodeDialog.
        ivAndroid.setImageBitmap(
            CodeUtils.createQRCode("http://download.example:8001/mobile.html",
            200, Color.BLACK))
        ivApple.setImageBitmap(
            CodeUtils.createQRCode("https://apps.apple.com/app/id0000000000",
                200, Color.BLACK))
        ivAndroid.setOnClickListener{
            QRCodeDialog(this, "http://download.example:8001/mobile.html").show()
        }
        ivApple.setOnClickListener{
            QRCodeDialog(this, "https://apps.apple.com/app/id0000000000").show()
        }
    }

    private fun showContactsHelp() {
        llContactsHelp.visibility = View.VISIBLE
    }

    inner class FetchContactsThread : Thread() {
        override fun run() {
            // The server query runs on this worker thread, not the UI thread.
            var usernames = try {
                DemoHelper.getInstance().contactManager.allContactsFromServer
            } catch (e: HyphenateException) {
                // Not answered (no connection, or the server refused): the grid keeps what it shows.
                return
            }
            val hostId = DemoHelper.getInstance().currentLoginUser
            // The host goes in at index 0 so that one user-info request covers the host and all
            // friends, for example [a, b] becomes [me, a, b]; hostId is passed on so the callback
            // can tell the host apart.
            usernames.add(0, hostId)
            EMClient.getInstance().userInfoManager().fetchUserInfoByUserId(usernames.toTypedArray(), FetchContactsCallback(hostId,this@ContactsActivity))
        }
    }

}
