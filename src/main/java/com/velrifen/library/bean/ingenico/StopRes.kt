/*
 * Stop reply: rc starts at 1 and msg starts empty.
 */
package com.velrifen.library.bean.ingenico

class StopRes {
    var rc = 1
    var msg = ""
}
