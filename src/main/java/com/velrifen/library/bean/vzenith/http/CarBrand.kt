/*
 * Three read-only integer codes, brand, type and year, each defaulting to zero.
 */
package com.velrifen.library.bean.vzenith.http

class CarBrand {
    val brand = 0
    val type = 0
    val year = 0
}
