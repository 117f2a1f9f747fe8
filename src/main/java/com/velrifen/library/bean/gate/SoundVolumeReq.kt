/*
 * Volume command pairing cmd sound_volume with an integer value.
 */
package com.velrifen.library.bean.gate

class SoundVolumeReq(val value:Int):Request("sound_volume"){

}
