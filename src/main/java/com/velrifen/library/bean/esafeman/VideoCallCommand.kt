/*
 * Command CMD_VIDEO_CALL naming a channel and carrying a result flag that starts false.
 */
package com.velrifen.library.bean.esafeman

class VideoCallCommand(val channelName: String) : Command("CMD_VIDEO_CALL") {

    var result = false
}
