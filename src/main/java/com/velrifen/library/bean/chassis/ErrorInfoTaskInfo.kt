/*
 * Error text holder; the constants name docking and reaching error strings.
 */
package com.velrifen.library.bean.chassis

class ErrorInfoTaskInfo {

    companion object{
        const val ERROR_DOCKING = "dockingError"
        const val ERROR_REACHING = "reachingError"
    }
    var errorMsg=""
}
