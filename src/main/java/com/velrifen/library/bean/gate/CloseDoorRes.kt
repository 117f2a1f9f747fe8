/*
 * Close reply: inherited rc plus seven integer status fields, each starting at 0.
 */
package com.velrifen.library.bean.gate

class CloseDoorRes:GateResponse(){
    var doorclosed = 0
    var car1_exists = 0
    var car2_exists = 0
    var is_online = 0
    var is_open = 0
    var dooropened = 0
    var mode = 0
}
