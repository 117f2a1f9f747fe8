/*
 * Reset command request carrying the caller's type integer.
 */
package com.velrifen.library.bean.tm

class ResetReq(val type: Int) : Request("reset")
