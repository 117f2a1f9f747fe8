/*
 * Sound command request carrying the caller's num integer.
 */
package com.velrifen.library.bean.tm

class SoundReq(val num: Int) : Request("sound")
