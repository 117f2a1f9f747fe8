/*
 * Reset reply with rc and the same seven status integers, default 0.
 */
package com.velrifen.library.bean.gate

class ResetRes:GateResponse(){
    var doorclosed = 0
    var car1_exists = 0
    var car2_exists = 0
    var is_online = 0
    var is_open = 0
    var dooropened = 0
    var mode = 0
}
