/*
 * Request with no fields of its own; it only sets cmd to getsn.
 */
package com.velrifen.library.bean.vzenith.tcp

class GetSnReq : Request(cmd = "getsn")
