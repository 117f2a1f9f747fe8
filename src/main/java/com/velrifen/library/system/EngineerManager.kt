/*
 * Turns engineer mode on when the shared click counter in EngineerUtils reaches its target; only
 * close turns it off.
 */
package com.velrifen.library.system

class EngineerManager {
    private var mode = false

    val isEngineerMode: Boolean
        get() = mode

    fun close() {
        mode = false
    }

    fun click(totalCount: Int = EngineerUtils.COUNT_CLICK) {
        val countdown = EngineerUtils.clickCountdown(totalCount)
        if (countdown in 0..3) {
            when (countdown) {
                0 -> {
                    mode = true
                }
            }
        }
    }


}
