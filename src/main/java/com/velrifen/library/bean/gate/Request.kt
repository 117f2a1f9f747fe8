/*
 * Base of every gate request; each subclass fixes cmd in its constructor.
 */
package com.velrifen.library.bean.gate

open class Request(val cmd:String) {

}
