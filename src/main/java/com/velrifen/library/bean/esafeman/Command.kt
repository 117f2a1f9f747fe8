/*
 * Base for the command messages: cmd is fixed at construction, and the subclasses shown pass one
 * companion CMD_ constant to it. The JSON form carries cmd under the "cmd" key, as in
 * {"cmd":"CMD_REBOOT"}.
 */
package com.velrifen.library.bean.esafeman

import com.alibaba.fastjson.annotation.JSONCreator

open class Command(val cmd: String) {

    /**
     * Marked as the constructor fastjson uses when it builds a Command from JSON.
     */
    @JSONCreator
    constructor() : this("")

    /**
     * Each value spells its own constant name, so the JSON text matches the code name.
     */
    companion object {
        const val CMD_APK = "CMD_APK"
        const val CMD_MOVE = "CMD_MOVE"
        const val CMD_TIME = "CMD_TIME"
        const val CMD_VOLUME = "CMD_VOLUME"
        const val CMD_WIFI = "CMD_WIFI"
        const val CMD_CONFIG = "CMD_CONFIG"
        const val CMD_DOWNLOAD_FR_LOG = "CMD_DOWNLOAD_FR_LOG"
        const val CMD_VIDEO_CALL = "CMD_VIDEO_CALL"
        const val CMD_SWITCH = "CMD_SWITCH"
        const val CMD_DELETE_FACE = "CMD_DELETE_FACE"
        const val CMD_REBOOT = "CMD_REBOOT"
        const val CMD_EDIT_MAP = "CMD_EDIT_MAP"
        const val CMD_EDIT_MAP_ELEMENT = "CMD_EDIT_MAP_ELEMENT"
        const val CMD_PATROL = "CMD_PATROL"
        const val CMD_PATROLS = "CMD_PATROLS"
        const val CMD_PLAY_MEDIA = "CMD_PLAY_MEDIA"
        const val CMD_IFLY_SCENE = "CMD_IFLY_SCENE"
        const val CMD_TXT = "CMD_TXT"
        const val CMD_SET_UP = "CMD_SET_UP"
        const val CMD_CHARGE = "CMD_CHARGE"
        const val CMD_GET_RECO_MODE = "CMD_GET_RECO_MODE"
        const val CMD_SET_RECO_MODE = "CMD_SET_RECO_MODE"
    }
}
