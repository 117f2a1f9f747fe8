/*
 * Version request that always sends cmd "ver" with the caller's id.
 */
package com.velrifen.library.bean.aps2server

class VersionReq(id: String) : Request("ver", id)
