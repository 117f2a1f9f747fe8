/*
 * Counts rapid clicks in process-wide state shared by every caller; a gap of more than one second
 * restarts the count at one.
 */
package com.velrifen.library.system

object EngineerUtils {
    const val COUNT_CLICK = 10
    private const val LOST_TIME: Long = 1000

    private var lastClickTime: Long = 0
    private var countClick = 0

    private fun doClick() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > LOST_TIME) {
            countClick = 0
        }
        lastClickTime = currentTime
        countClick++
    }

    fun clickBoolean(totalCount: Int = COUNT_CLICK): Boolean {
        doClick()
        return totalCount == countClick
    }

    fun clickCountdown(totalCount: Int = COUNT_CLICK): Int {
        doClick()
        // Goes negative past the target: 11 quick clicks with total 10 give -1, so 0 comes again
        // only after a pause resets the count.
        return totalCount - countClick
    }
}
