/*
 * Named point built on DirectPoint, typed TYPE_POSITION by default or TYPE_CHARGE, with a focus
 * flag.
 */
package com.velrifen.library.bean.chassis

open class KeyPoint : DirectPoint() {
    var type: String = TYPE_POSITION
    var name: String = ""
    var isFocused: Boolean = false

    companion object {
        const val TYPE_POSITION = "P"
        const val TYPE_CHARGE = "C"
    }
}
