/*
 * Start reply: rc starts at 1, and msg and reference start empty.
 */
package com.velrifen.library.bean.ingenico

class StartRes {
    var rc = 1
    var msg = ""
    var reference = ""
}
