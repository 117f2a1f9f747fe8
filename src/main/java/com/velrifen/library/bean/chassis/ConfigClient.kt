package com.velrifen.library.bean.chassis

/*
{"taskStatus":"Config",
"timeStamp": 1566228856,
"taskInfo": {
                    "cmd": "pull/push",
                    "obs_avoid": true(false),//是否避障
                    "wakeup_dis":2.0 //唤醒距离设置
}
*/
class ConfigClient  : BaseChassis(){
    /**
     * The defaults hold until the received taskInfo fills them.
     */
    var taskInfo = ConfigTaskInfo()
}
