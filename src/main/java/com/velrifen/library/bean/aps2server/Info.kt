package com.velrifen.library.bean.aps2server

import java.util.ArrayList

/**
 * Payload of the status request; the lists start empty and are never reassigned.
 */
class Info {
    var power = 0 // APS’s remaining battery （%）
    val bill = ArrayList<Bill>()  // note array
    val coin = ArrayList<Coin>() // coin array
    val printer =Printer() // printer object
}
