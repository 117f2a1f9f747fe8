/*
 * Top-level wrapper whose single read-only field, AlarmInfoPlate, carries the plate alarm.
 */
package com.velrifen.library.bean.vzenith.http

class ReqPlate {
    val AlarmInfoPlate: AlarmInfoPlate = AlarmInfoPlate()
}
