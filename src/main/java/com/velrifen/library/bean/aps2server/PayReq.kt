package com.velrifen.library.bean.aps2server

/**
 * code follows QueryReq: C for plate number, K for parking key.
 */
class PayReq(id: String, val code: String, val key: String) : Request("pay", id)
// {“cmd":"pay","id":"1234560011","code":"C","key":"Key"} // key, used as the key in interface “querypayresult” of Camera server
