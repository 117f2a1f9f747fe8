/*
 * Takes user info keyed by user id, hands it to IBridgeManager with the host id and saves it, then
 * on the UI thread gives the adapter the friends and the host's ext. Errors change nothing.
 */
package com.hyphenate.easeim.velrifen.contacts

import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMUserInfo
import com.hyphenate.easeim.velrifen.IBridgeManager

class FetchContactsCallback(val hostUserId: String, val activity: ContactsActivity) : EMValueCallBack<Map<String, EMUserInfo>> {
  override fun onSuccess(value: Map<String, EMUserInfo>) {
    IBridgeManager.setContacts(hostUserId, value)
    IBridgeManager.saveContacts(activity)
    activity.runOnUiThread {
      val adapter = activity.adapter
      if (adapter != null) {
        val friends = IBridgeManager.contacts.friends
        val host = IBridgeManager.contacts.host
        adapter.setData(friends, host?.ext)
      }
    }
  }
  override fun onError(error: Int, errorMsg: String?) {
  }
}
