/*
 * Base of the command requests; each subclass fixes cmd through this constructor.
 */
package com.velrifen.library.bean.tm

open class Request(val cmd: String)
