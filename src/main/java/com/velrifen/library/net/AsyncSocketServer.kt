/*
 * Listens on one address and port and passes each accepted connection's events to a Listener. The
 * host name is resolved in init, and then listen starts asynchronously. onListening keeps the
 * server socket and onAccepted keeps the accepted socket, and stop later closes both. Data from
 * any connection reaches onReceived as bytes that do not say which socket sent them, so replies go
 * through sendMessage with the socket given to onAccepted.
 */
package com.velrifen.library.net

import com.koushikdutta.async.AsyncServer
import com.koushikdutta.async.AsyncServerSocket
import com.koushikdutta.async.AsyncSocket
import com.koushikdutta.async.Util
import com.koushikdutta.async.callback.CompletedCallback
import com.koushikdutta.async.callback.ListenCallback
import com.socks.library.KLog
import java.net.InetAddress
import java.net.UnknownHostException

class AsyncSocketServer(host: String, private var port: Int, private val listener: Listener) {

    private var host: InetAddress? = null
    /**
     * Holds only the most recently accepted connection; each onAccepted overwrites it, so stop
     * closes just that one.
     */
    private var socket: AsyncSocket? = null
    private var serverSocket: AsyncServerSocket? = null

    init {
        try {
            this.host = InetAddress.getByName(host)
        } catch (e: UnknownHostException) {
            KLog.d("AsyncSocketServer", "init exception = ${e.printStackTrace()}")
            // A name that cannot be resolved fails construction before any listening starts.
            throw RuntimeException(e)
        }
        setup()
    }


    fun sendMessage(socket: AsyncSocket, bytes: ByteArray, listener: CompletedCallback?) {
        KLog.d(TAG, "writeAll = ${String(bytes)}")
        Util.writeAll(socket, bytes, listener)
    }

    /**
     * 停止处理
     */
    fun stop() {
        socket?.close()
        socket?.end()
        serverSocket?.stop()
    }

    private fun setup() {

        AsyncServer.getDefault().listen(host, port, object : ListenCallback {

            override fun onListening(socket: AsyncServerSocket) {
                serverSocket = socket
                KLog.d(TAG, "[Server] Server started listening for connections")
            }

            /**
             * 连接到client
             */
            override fun onAccepted(socket: AsyncSocket) {
                KLog.d(TAG, "[Server] Server onAccepted socket=$socket")
                this@AsyncSocketServer.socket = socket
                handleAccept(socket)
            }

            // Reports that the server has shut down, passing the exception when it stopped on an
            // error.
            override fun onCompleted(ex: Exception?) {
                KLog.d(TAG, "[Server] Successfully shutdown server")
                ex?.let { KLog.d(TAG, "[Server onCompleted]: " + it.stackTraceToString()) }
                listener.onCompleted(ex)
            }
        })
    }

    /**
     * 连接成功处理
     *
     * @param socket -
     */
    private fun handleAccept(socket: AsyncSocket) {
        // Callbacks are set before listener.onAccepted, so data arriving right after the accept is
        // still delivered.
        socket.setDataCallback { emitter, bb ->
            val bytes = bb.allByteArray
            listener.onReceived(bytes)
        }

        socket.setClosedCallback { ex ->
            ex?.let { KLog.d(TAG, "[Server] Successfully closed connection: " + it.stackTraceToString()) }
            listener.onClosed(ex)
        }

        socket.setEndCallback { KLog.d(TAG, "[Server] Successfully end connection") }
        listener.onAccepted(socket)
        KLog.d(TAG, "[Server] socket = $socket")
    }

    companion object {
        private const val TAG = "SocketServer"
    }

    interface Listener {
        fun onAccepted(socket: AsyncSocket)
        fun onReceived(bytes: ByteArray)
        fun onClosed(ex: Exception?)
        fun onCompleted(ex: Exception?)
    }
}
