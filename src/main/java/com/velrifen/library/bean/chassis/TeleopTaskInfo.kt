/*
 * A mutable lineVel and angularVel pair, both starting at 0.0.
 */
package com.velrifen.library.bean.chassis

class TeleopTaskInfo {
    var lineVel: Double = 0.0
    var angularVel: Double = 0.0
}
