/*
 * Time split into integer year-to-second parts, plus sec and usec as Long values.
 */
package com.velrifen.library.bean.vzenith.http

class Timeval {
    val decday = 0
    val dechour = 0
    val decmin = 0
    val decmon = 0
    val decsec = 0
    val decyear = 0
    val sec: Long = 0
    val usec: Long = 0
}
