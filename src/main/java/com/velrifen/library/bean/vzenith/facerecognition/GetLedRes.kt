package com.velrifen.library.bean.vzenith.facerecognition

class GetLedRes : FRResponse() {
    /**
     * mode uses the LedData constants; time_ctrl lists the scheduled windows with their levels.
     */
    var body: LedData = LedData()
}

/*
{
    "type": "get_led_cfg",
    "body": {
        "mode": 1,    // 常开（1）,常关（3）,定时（2）,智能（4）
        "level": 0，
        "time_ctrl": [
            {
                "so_time": "08:25",    //开始时间，小时：分钟
                "eo_time": "12:30",
                "level": 1
            }
        ]
    }
}
*/
