/*
 * Set_time request carrying timestring, which falls back to a fixed value when no argument is
 * passed.
 */
package com.velrifen.library.bean.vzenith.tcp

class SetTimeReq(val timestring: String = "2015-03-17 20:47:02")
    : Request(cmd = "set_time")
