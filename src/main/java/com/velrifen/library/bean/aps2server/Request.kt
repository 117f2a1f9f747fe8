/*
 * Base for APS requests: each subclass fixes cmd and callers supply id.
 */
package com.velrifen.library.bean.aps2server

open class Request(val cmd: String, val id: String)
