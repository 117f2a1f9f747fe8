/*
 * Reply to a query request: rc plus eight integer fields, each zero until set.
 */
package com.velrifen.library.bean.tm

class QueryRes : Response(){
    var is_on = 0
    var is_online = 0
    var car_exists = 0
    var is_near = 0
    var is_empty = 0
    var butt_v = 0
    var butt_t = 0
    var doing_voip = 0
}
