/*
 * Common base for chassis messages, carrying a timestamp and a task-status string. Subclasses fix
 * both through the two-argument constructor, while fastjson fills them after calling the
 * no-argument one. The companion declares the task-status strings, and TaskStatuses gathers all
 * fifteen into one array.
 */
package com.velrifen.library.bean.chassis

import com.alibaba.fastjson.annotation.JSONCreator

/**
 * fastjson's JSONCreator marks this empty constructor for deserialization, so decoded objects
 * start with timeStamp 0 and an empty taskStatus until their fields are set.
 */
open class BaseChassis @JSONCreator constructor() {

    /**
     * 时间戳
     */
    var timeStamp: Long = 0

    /**
     * 任务状态
     */
    var taskStatus: String = ""

    companion object {
        const val TaskStatus_None = "None"
        const val TaskStatus_Nav = "Nav"
        const val TaskStatus_Mapping = "Mapping"
        const val TaskStatus_Patrol = "Patrol"
        const val TaskStatus_Charging = "Charging"
        const val TaskStatus_Relocalization = "Relocalization"
        const val TaskStatus_Teleop = "Teleop"
        const val TaskStatus_StandBy = "StandBy"
        const val TaskStatus_StatusCheck = "StatusCheck"
        const val TaskStatus_RobotStatus = "RobotStatus"
        const val TaskStatus_ErrorInfo = "ErrorInfo"
        const val TaskStatus_MapEdit = "MapEdit"
        const val TaskStatus_GetFA = "GetFA"
        const val TaskStatus_WakeUp = "WakeUp"
        const val TaskStatus_Config = "Config"
         /**
          * Holds all fifteen status constants above, in declaration order.
          */
         val TaskStatuses = arrayOf(TaskStatus_None, TaskStatus_Nav, TaskStatus_Mapping, TaskStatus_Patrol, TaskStatus_Charging,
            TaskStatus_Relocalization,
            TaskStatus_Teleop,
            TaskStatus_StandBy,
            TaskStatus_StatusCheck,
            TaskStatus_RobotStatus,
            TaskStatus_ErrorInfo, TaskStatus_MapEdit,TaskStatus_GetFA,TaskStatus_WakeUp,TaskStatus_Config)
    }

    /**
     * ChargingServer and ConfigServer call this to set their status at construction.
     */
    constructor(timeStamp: Long, taskStatus: String) : this() {
        this.timeStamp = timeStamp
        this.taskStatus = taskStatus
    }
}
