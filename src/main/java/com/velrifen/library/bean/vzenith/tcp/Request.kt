/*
 * Open base class; each Req class below passes its fixed cmd string to it.
 */
package com.velrifen.library.bean.vzenith.tcp

open class Request(val cmd: String)
