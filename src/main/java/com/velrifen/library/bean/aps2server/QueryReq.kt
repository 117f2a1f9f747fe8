package com.velrifen.library.bean.aps2server

/**
 * Sent as cmd query; the reply's key is what the pay request carries.
 */
class QueryReq(id: String, val code: String) : Request("query", id)
//{"cmd":"query","id":"1234560010","code":"C"} // C:car plate number;  K:parking key
