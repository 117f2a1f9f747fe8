/*
 * Sends cmd set_mode with the integer mode chosen by the caller.
 */
package com.velrifen.library.bean.gate

class SetModeReq(val mode:Int):Request("set_mode"){

}
