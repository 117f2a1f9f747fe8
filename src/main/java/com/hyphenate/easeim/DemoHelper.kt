package com.hyphenate.easeim

import android.content.Context
import com.hyphenate.EMContactListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMContactManager
import com.hyphenate.easecallkit.EaseCallKit
import com.hyphenate.easecallkit.base.EaseCallKitConfig
import com.hyphenate.easeim.common.livedatas.LiveDataBus
import com.hyphenate.easeim.common.model.DemoModel
import com.hyphenate.easeui.model.EaseEvent

/**
 * Joins the IM client, the call kit and the local model.
 */
class DemoHelper private constructor() {
    val model = DemoModel()

    val contactManager: EMContactManager
        get() = EMClient.getInstance().contactManager()

    val currentLoginUser: String
        get() = EMClient.getInstance().currentUser

    /**
     * Contact changes reported by the IM client reach the model and, as a contact change event
     * under KEY_CONTACT_ADD, the screens.
     */
    fun init(context: Context) {
        EaseCallKit.getInstance().init(context.applicationContext, EaseCallKitConfig())
        contactManager.setContactListener(object : EMContactListener {
            override fun onContactAdded(username: String) {
                model.saveContact(username)
                postContactChange()
            }

            override fun onContactDeleted(username: String) {
                deleteContact(username)
                postContactChange()
            }
        })
    }

    /**
     * After a login, the local contacts become the server's.
     */
    fun loadContacts() {
        model.setContactUsers(contactManager.allContactsFromServer)
    }

    /**
     * After the server confirmed a delete; the IM client's report of it reaches the screens.
     */
    fun deleteContact(username: String) {
        model.deleteUsername(username, true)
    }

    private fun postContactChange() {
        LiveDataBus.get().with(KEY_CONTACT_ADD, EaseEvent::class.java)
            .postValue(EaseEvent(KEY_CONTACT_ADD, EaseEvent.TYPE.CONTACT))
    }

    companion object {
        const val KEY_CONTACT_ADD = "contact_add"
        private val instance = DemoHelper()

        @JvmStatic
        fun getInstance(): DemoHelper = instance
    }
}
