package com.velrifen.library.bean.aps2server

/**
 * Also sent as cmd pay; differs from PayReq by carrying car and fee.
 */
class PayCarReq(id: String, val car: String, val key: String, val fee: Int) : Request("pay", id)
// key, used as the key in interface “querypayresult” of Camera server
