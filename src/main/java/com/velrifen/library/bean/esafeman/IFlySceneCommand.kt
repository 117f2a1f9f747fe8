/*
 * Switches the speech scene, with isSet choosing between setting and reading it.
 */
package com.velrifen.library.bean.esafeman

import com.alibaba.fastjson.annotation.JSONField

/**
 * The JSON key is pinned to isSet; otherwise fastjson would take set from the isSet getter.
 */
class IFlySceneCommand(@get:JSONField(name = "isSet") val isSet: Boolean) : Command(CMD_IFLY_SCENE) {
    var scene: String = SCENE_MAIN

    companion object {
        const val SCENE_MAIN = "main"
        const val SCENE_KINDERGARTEN = "kindergarten"

        const val SCENE_BENZ = "benz"
        const val SCENE_LYNKCO = "lynkco"
    }
}
