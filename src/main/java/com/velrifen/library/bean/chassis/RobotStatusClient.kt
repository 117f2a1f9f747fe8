package com.velrifen.library.bean.chassis

/*
服务端 -> 客户端 ： 机器人状态发生变化，主动推送
机器人状态有速度，角度，位置等等变化找这个地方接，比较多
*/
class RobotStatusClient : BaseChassis() {

    /**
     * Pushed by the server unasked; one object holds velocity, pose and power.
     */
    var taskInfo = RobotStatusTaskInfo()
}
