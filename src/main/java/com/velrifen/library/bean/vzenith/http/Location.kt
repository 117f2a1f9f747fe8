/*
 * Wraps one Rect in the read-only field RECT, built when Location is constructed.
 */
package com.velrifen.library.bean.vzenith.http

class Location {
    val RECT = Rect()
}
