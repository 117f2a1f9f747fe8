/*
 * Base of the command replies; rc stays 1 unless the reply supplies another value.
 */
package com.velrifen.library.bean.tm

open class Response {
    var rc = 1
}
