/*
 * Room entity for one stored text entry that TxtDao looks up by type, subtype, content and the
 * enable flag, with an optional file path; the companion groups fixed string values by prefix.
 */
package com.velrifen.library.bean.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class TxtBean {
    companion object {
        const val PATROL_START = "start"
        const val PATROL_FINISH = "finish"
        const val PATROL_CHARGE = "charge"
        const val PATROL_CHARGE_ERROR = "charge_error"

        const val WELCOME_IN = "in"
        const val WELCOME_OUT = "out"

        const val THERMOMETRY_WHITELIST_NORMAL = "whitelist_normal"
        const val THERMOMETRY_WHITELIST_ABNORMAL = "whitelist_abnormal"
        const val THERMOMETRY_STRANGER_NORMAL = "stranger_normal"
        const val THERMOMETRY_STRANGER_ABNORMAL = "stranger_abnormal"

        const val FACE_RECOGNITION_WHITELIST = "whitelist"
        const val FACE_RECOGNITION_STRANGER = "stranger"

        const val TYPE_TRAPPED = "trapped"
        const val TYPE_BROADCAST = "broadcast"
        const val TYPE_PATROL = "patrol"
        const val TYPE_WELCOME = "welcome"
        const val TYPE_THERMOMETRY = "thermometry"
        const val TYPE_FACE_RECOGNITION = "facerecognition"
        const val TYPE_REPORT = "report"
    }

    /**
     * With autoGenerate, an id of 0 counts as unset, so inserting a new bean lets SQLite assign
     * the next row id, which TxtDao.insert returns.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    var type: String = ""
    /**
     * SQL equality never matches NULL, so a bean left with a null subtype is never returned by the
     * subtype-filtered findByType.
     */
    var subtype: String? = null
    var content: String = ""
    /**
     * New beans start enabled; the enable-filtered lookups return only rows whose flag equals the
     * argument.
     */
    var enable: Boolean = true
    var filePath: String? = null
}
