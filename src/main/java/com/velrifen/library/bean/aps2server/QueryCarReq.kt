package com.velrifen.library.bean.aps2server

/**
 * The car text is passed unchanged to the Camera server, so its format is not checked.
 */
class QueryCarReq(id: String, val car: String) : Request("querycar", id)
/* {"cmd":"querycar","id":"1234567800","car":"AB-1234"}  // car plate number, content format is undefined. APS server wouldn’t modify, just send to Camera server.  */
