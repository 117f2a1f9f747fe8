package com.velrifen.library.bean.aps2server

/**
 * One matched car; fee is in cents and key feeds the later pay call.
 */
class QueryCar {
    var car = ""// car license plate number
    var pic_md5 = ""  //image md5 checksum
    var pic = ""  //image url
    var fee = 0 // expense, unit cent
    var key = "" //key, used in function pay. See function pay.
    var datetime = ""  //parking time, “yyyymmddhhnnss”, y:year,m:month,d:day,h:hour,n:minute,s:second
}
