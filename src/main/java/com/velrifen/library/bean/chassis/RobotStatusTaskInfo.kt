package com.velrifen.library.bean.chassis

/**
 * Pose and velocity fields start null, but power starts at 0, so an unset power reads as empty.
 */
class RobotStatusTaskInfo {
    var lineVel: Double? = null
    var angularVel: Double? = null
    var x: Double? = null
    var y: Double? = null
    var theta: Double? = null
    var serialNum: String? = null
    var robotStatus: String? = null

    //百分比的电量
    var power: Int = 0
}

/*
\"id\":0,
\"type\":\"RobotStatus\",
\"taskInfo\":
{
    \"lineVel\": 0.08,
     \"angularVel\": -0.006,
     \"x\":0,
     \"y\":0,
     \"theta\":0,
     \"serialNum\": \"\",
     \"robotStatus\": \"charging\",
     \"power\":0
}
}
*/
