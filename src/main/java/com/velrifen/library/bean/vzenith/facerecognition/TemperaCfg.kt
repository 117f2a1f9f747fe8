/*
 * Temperature check settings, used as the body both when reading and when writing the device's
 * temperature configuration.
 */
package com.velrifen.library.bean.vzenith.facerecognition

class TemperaCfg {
    var tep_type: Int = 0
    var mode: Int = 0
    var enable: Int = 1
    var gpio: Int = 1 // 1 启动 2关闭
    var alert: Int = 1
    var sat: Double = -0.2
    var hwto: Double = 0.0
    var hwta: Double = 0.0
    var hwdt: Double = 0.0
    /**
     * The default alarm threshold of 37.2 matches the sample reply.
     */
    var threshold: Double = 37.2
    var dt_sat: Double = 30.0
    var tep_low: Double = 32.0
    var work: Int = 0
}
