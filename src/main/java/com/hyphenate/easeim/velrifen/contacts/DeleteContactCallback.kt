/*
 * After the server confirms a delete, removes the contact through DemoHelper and refetches the
 * activity's grid. A failed delete changes nothing here.
 */
package com.hyphenate.easeim.velrifen.contacts

import com.hyphenate.EMCallBack
import com.hyphenate.easeim.DemoHelper

class DeleteContactCallback(val username: String, val activity: ContactsActivity) : EMCallBack {

    override fun onSuccess() {
        DemoHelper.getInstance().deleteContact(username)
        activity.fetchContacts()
    }

    override fun onError(code: Int, error: String?) {
    }

    override fun onProgress(progress: Int, status: String?) {
    }

}
