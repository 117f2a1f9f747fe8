/*
 * Shared base of all gate response classes here; rc starts at 1.
 */
package com.velrifen.library.bean.gate

open class GateResponse {
    var rc = 1
}
