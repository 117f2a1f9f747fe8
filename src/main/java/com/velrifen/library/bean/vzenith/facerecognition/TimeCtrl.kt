package com.velrifen.library.bean.vzenith.facerecognition

/**
 * One LED schedule window: start and end as hour:minute text, plus a level.
 */
class TimeCtrl {
    // 开始时间，小时：分钟",
    var so_time: String = ""
    var eo_time: String = ""

    /*
        00:00 - 23:59
        (24小时制)
        每分钟一级 (1440级)
         0 - 255
     */
    var level: Int = 0
}
