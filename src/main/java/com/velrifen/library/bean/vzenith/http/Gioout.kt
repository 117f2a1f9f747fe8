/*
 * Two zero-default integers, ctrltype and ionum; PlateResult keeps an ArrayList of them.
 */
package com.velrifen.library.bean.vzenith.http

class Gioout {
    val ctrltype = 0
    val ionum = 0
}
