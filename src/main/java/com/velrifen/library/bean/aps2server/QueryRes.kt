package com.velrifen.library.bean.aps2server

/**
 * fee is a String although it holds cents, matching the quoted value in the reply.
 */
class QueryRes : APSResponse() {
    var fee = "" // amount need to pay, unit:cent
    var key = ""// key, used as the key in function “pay”
}
/*{“cmd":"query ”,"id":"1234560010",rc":0,”msg":"OK","fee”:"1500","key":"CAM1234567890003"}*/
