/*
 * Wraps a blocking TCP Socket. Constructing it connects at once, so a failed connect throws from
 * the constructor, and each write flushes immediately.
 */
package com.velrifen.library.net

import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

class SocketClient(ip: String, port: Int) {
    private val socket: Socket = Socket(ip, port)
    private val outputStream: OutputStream
    private val inputStream: InputStream

    fun setSoTimeout(timeout: Int) {
        socket.soTimeout = timeout
    }

    fun write(byteArray: ByteArray) {
        outputStream.write(byteArray)
        outputStream.flush()
    }

    fun write(byteArray: ByteArray, size: Int) {
        outputStream.write(byteArray, 0, size)
        outputStream.flush()
    }

    /**
     * Blocks until data arrives, the soTimeout expires, or the stream ends, which returns -1.
     */
    fun read(byteArray: ByteArray): Int {
        return inputStream.read(byteArray)
    }

    fun close() {
        inputStream.close()
        outputStream.close()
        socket.close()
    }

    /**
     * Runs after socket's initializer because initializers run in declaration order.
     */
    init {
        outputStream = socket.getOutputStream()
        inputStream = socket.getInputStream()
    }
}
