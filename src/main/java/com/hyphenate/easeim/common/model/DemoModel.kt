package com.hyphenate.easeim.common.model

/**
 * The local contact names, kept in step with the IM client by DemoHelper.
 */
class DemoModel {
    private val contacts = LinkedHashSet<String>()

    @Synchronized
    fun loadContactUsers(): List<String> = ArrayList(contacts)

    @Synchronized
    fun setContactUsers(usernames: List<String>) {
        contacts.clear()
        contacts.addAll(usernames)
    }

    @Synchronized
    fun saveContact(username: String) {
        contacts.add(username)
    }

    /**
     * With isContact, username leaves the local contacts.
     */
    @Synchronized
    fun deleteUsername(username: String, isContact: Boolean) {
        if (isContact) {
            contacts.remove(username)
        }
    }
}
