package com.hyphenate.easeim.velrifen.contacts

import com.velrifen.library.easeim.widget.ConfirmDialog

class ConfirmListener(val activity: ContactsActivity) : ConfirmDialog.Listener {
    override fun onOK(input: String) {
        // Any text, including an empty one, goes to addContact.
        activity.addContact(input)
    }

    override fun onCancel() {
    }

    override fun onInput() {
    }
}
