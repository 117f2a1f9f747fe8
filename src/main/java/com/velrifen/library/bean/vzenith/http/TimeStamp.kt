/*
 * Wraps one Timeval in a read-only field; PlateResult nests this class.
 */
package com.velrifen.library.bean.vzenith.http

class TimeStamp {
    val Timeval: Timeval = Timeval()
}
