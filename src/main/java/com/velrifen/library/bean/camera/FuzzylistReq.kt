/*
 * Holds only the fuzzylist path; Api's fuzzylist call posts no body.
 */
package com.velrifen.library.bean.camera

class FuzzylistReq {
    companion object {
        const val URL = "api/camera/v1/fuzzylist"
    }
}
