/*
 * Holds one host EMUserInfo, which is null until set, and a friends list.
 */
package com.velrifen.library.easeim

import com.hyphenate.chat.EMUserInfo

class Contacts {
    var host: EMUserInfo? =null
    val friends: ArrayList<EMUserInfo> = arrayListOf()
}
