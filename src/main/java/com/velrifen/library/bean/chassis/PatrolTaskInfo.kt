/*
 * Patrol state held as status, point name and param strings, with the known status values defined
 * in the companion.
 */
package com.velrifen.library.bean.chassis

class PatrolTaskInfo {
    var status = ""        //巡检状态，停止,暂停,巡航中
    var pointName = ""  //对应点的名字
    var param = ""         //参数

    companion object {
        //巡检中
        const val STATUS_PATROLLING = "patroling"

        //到达了某个点
        const val STATUS_REACHED = "point"

        //巡检暂停
        const val STATUS_PAUSEED = "pause"

        //巡检停止
        const val STATUS_STOPPED = "stoped"
    }
}
