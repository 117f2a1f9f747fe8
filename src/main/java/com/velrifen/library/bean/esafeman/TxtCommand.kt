/*
 * Command CMD_TXT for querying, deleting or updating TxtBean texts: action selects the operation,
 * txt holds a single entry, and the lists group entries by category.
 */
package com.velrifen.library.bean.esafeman

import com.velrifen.library.bean.room.TxtBean

import java.util.ArrayList

class TxtCommand : Command("CMD_TXT") {

    companion object {
        const val QUERY = "query"
        const val DELETE = "delete"
        const val UPDATE = "update"
    }

    /**
     * Defaults to QUERY and is meant to hold one of the three companion constants.
     */
    var action = QUERY

    var txt: TxtBean? = null

    /**
     * Every category list starts empty rather than null, so callers can iterate without null
     * checks.
     */
    var welcome: ArrayList<TxtBean> = ArrayList()

    var broadcast: ArrayList<TxtBean> = ArrayList()

    var report: ArrayList<TxtBean> = ArrayList()

    var thermometry: ArrayList<TxtBean> = ArrayList()

    var faceRecognition: ArrayList<TxtBean> = ArrayList()

    var trapped: ArrayList<TxtBean> = ArrayList()

    var patrol: ArrayList<TxtBean> = ArrayList()

    var all: ArrayList<TxtBean> = ArrayList()
}
