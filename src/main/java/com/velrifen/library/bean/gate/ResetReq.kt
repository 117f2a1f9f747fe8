/*
 * Reset command carrying an integer type alongside cmd reset.
 */
package com.velrifen.library.bean.gate

class ResetReq(val type:Int):Request("reset"){

}
