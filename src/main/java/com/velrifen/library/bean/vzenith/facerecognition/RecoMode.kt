/*
 * Recognition mode holder that defaults to MODE_FACE (0); MODE_TEMPERATURE is 7.
 */
package com.velrifen.library.bean.vzenith.facerecognition

class RecoMode(var mode: Int = MODE_FACE) {
    companion object {
        const val MODE_FACE = 0
        const val MODE_TEMPERATURE = 7
    }
}
