/*
 * Mutable record for one plate, with time strings and flag fields; enable defaults to 1 and the
 * other numbers to 0. WhiteListUpdateReq carries it.
 */
package com.velrifen.library.bean.vzenith.tcp

class DldbRec {
    var create_time: String = ""
    var customer_id = 0
    var enable = 1
    var enable_time: String = ""
    var need_alarm = 0
    var overdue_time: String = ""
    var plate: String = ""
    var seg_time: String = ""
    var time_seg_enable = 0
    var vehicle_code: String = ""
    var vehicle_comment: String = ""
}
