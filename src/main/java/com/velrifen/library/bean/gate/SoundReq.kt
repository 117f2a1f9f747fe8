/*
 * Sound command; num is passed through unchanged with cmd sound.
 */
package com.velrifen.library.bean.gate

class SoundReq(val num:Int):Request("sound"){

}
