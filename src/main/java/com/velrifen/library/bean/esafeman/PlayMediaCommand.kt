/*
 * Immutable play flag and sleep, plus a duration that defaults to 0.
 */
package com.velrifen.library.bean.esafeman

class PlayMediaCommand(
    val play: Boolean,
    val sleep: Long,
    val duration: Long = 0L
) : Command(CMD_PLAY_MEDIA)
