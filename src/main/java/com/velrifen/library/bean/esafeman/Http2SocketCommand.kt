/*
 * CMD_MOVE command whose server payload may be any object or null.
 */
package com.velrifen.library.bean.esafeman

class Http2SocketCommand : Command(CMD_MOVE) {
    var server: Any? = null
}
