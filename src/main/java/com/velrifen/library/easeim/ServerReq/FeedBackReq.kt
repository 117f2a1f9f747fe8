/*
 * Feedback request body with a user id, a title and content; url is the relative endpoint path.
 */
package com.velrifen.library.easeim.ServerReq

class FeedBackReq {
    var userid: String? = null
    var content: String = ""
    var title: String = ""

    companion object {
        const val url = "lifemate-serv/feedback/add"
    }
}
