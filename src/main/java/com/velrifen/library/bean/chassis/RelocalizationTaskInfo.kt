/*
 * Relocalization status and pose, starting as an empty status and zeros; the companion defines the
 * status values.
 */
package com.velrifen.library.bean.chassis

class RelocalizationTaskInfo {
    var status = ""        //初始化状态，停止,初始化中
    var x = 0.0
    var y = 0.0
    var theta = 0.0

    companion object {
        //初始化中
        const val STATUS_STARTED = "started"

        //初始化完毕，停止
        const val STATUS_STOPPED = "stoped"
    }
}
