/*
 * Command CMD_SWITCH with five nullable switches, so an unset switch (null) stays distinct from an
 * explicit false.
 */
package com.velrifen.library.bean.esafeman

class SwitchCommand : Command("CMD_SWITCH") {
    var power: Boolean? = null

    var playTxt: Boolean? = null

    var iFlyAiui: Boolean? = null

    var faceRecognition: Boolean? = null

    var welcome: Boolean? = null
}
