package com.hyphenate.easeim.velrifen.contacts

import com.velrifen.library.easeim.widget.ConfirmDialog

class ConfirmListener(val activity: ContactsActivity) : ConfirmDialog.Listener {
    override fun onOK(input: String?) {
        // A null input is dropped. Any other text, including an empty one, goes to addContact.
        if (input == null) return
        activity?.addContact(input)
    }

    override fun onCancel() {
    }

    override fun onInput() {
    }
}
