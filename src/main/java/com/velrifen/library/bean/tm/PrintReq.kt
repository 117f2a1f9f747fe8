/*
 * Print command request; cmd is fixed to "print" by Request.
 */
package com.velrifen.library.bean.tm

class PrintReq : Request("print") {
    var http_addr = ""
    var height = 0
}
