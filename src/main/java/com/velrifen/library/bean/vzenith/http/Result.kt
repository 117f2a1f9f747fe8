/*
 * Holds one PlateResult in a read-only field; AlarmInfoPlate nests this class.
 */
package com.velrifen.library.bean.vzenith.http

class Result {
    val PlateResult: PlateResult = PlateResult()
}
