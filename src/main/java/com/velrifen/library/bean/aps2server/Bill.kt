/*
 * A note count that reuses Coin's piece and deno fields unchanged.
 */
package com.velrifen.library.bean.aps2server

class Bill : Coin()
