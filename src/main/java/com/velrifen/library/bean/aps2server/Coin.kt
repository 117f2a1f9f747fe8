/*
 * Piece count for one denomination; both integers default to zero.
 */
package com.velrifen.library.bean.aps2server

open class Coin {
    var piece = 0
    var deno = 0
}
