/*
 * Opens one TCP connection to host and port when it is constructed and reports its life to a
 * Listener. The connect runs asynchronously on the library's default server, so the socket field
 * stays null until the connect callback stores it, and sendMessage before then writes nothing.
 * Once connected, a greeting is written, incoming bytes go to onReceived and a close goes to
 * onCompleted; stop ends and then closes the stored socket.
 */
package com.velrifen.library.net

import com.koushikdutta.async.AsyncServer
import com.koushikdutta.async.AsyncSocket
import com.koushikdutta.async.Util
import com.koushikdutta.async.callback.CompletedCallback
import com.socks.library.KLog
import java.net.InetSocketAddress

class AsyncSocketClient(
    private var host: String,
    private var port: Int,
    private val listener: Listener,
    private val isJson: Boolean = true
) {
    /**
     * Null before the connect completes, and after a failed connect, because
     * handleConnectCompleted stores whatever socket it was given.
     */
    private var socket: AsyncSocket? = null

    init {
        KLog.d(TAG, "init host: $host")
        KLog.d(TAG, "init port: $port")
        setup()
    }

    /**
     * 设置写入的数据
     *
     * @param bytes -
     * @param listener callback方法
     */
    fun sendMessage(bytes: ByteArray, listener: CompletedCallback? = null) {
        socket?.let { Util.writeAll(it, bytes, listener) }
    }

    private fun setup() {
        AsyncServer.getDefault().apply {
            connectSocket(InetSocketAddress(host, port)) { e, socket ->
                KLog.d(TAG, "setup - host: $host")
                KLog.d(TAG, "setup - port: $port")
                KLog.d(TAG, "setup - exception: $e, socket:$socket")
                handleConnectCompleted(e, socket)
            }
        }
    }

    /**
     * 停止处理
     */
    fun stop() {
        socket?.end()
        socket?.close()
    }

    /**
     * Hooks are attached before the socket is stored and onConnectCompleted runs, so the listener
     * misses no data or close event; on a failed connect the socket is null, every step is skipped
     * and the listener gets only the exception.
     */
    private fun handleConnectCompleted(ex: Exception?, socket: AsyncSocket?) {
        socket?.let {
            // A failed greeting write is handed to the listener as the end of the connection.
            Util.writeAll(it, "Hello Server".toByteArray()) { ex ->
                ex?.let { error ->
                    listener.onCompleted(error)
                    return@writeAll
                }
                KLog.d(TAG, "[Client] Successfully wrote message")
            }
        }

        socket?.setDataCallback { emitter, bb ->
            val bs = bb.allByteArray
            // Both branches hand the same raw bytes on; the flag only adds a decode with the
            // platform default charset for the log line.
            if (isJson) {
                val json = String(bs)
                listener.onReceived(bs)
                KLog.d(TAG, "[Client] Received Message $json")
            } else {
                listener.onReceived(bs)
            }
        }

        socket?.setClosedCallback {
            KLog.d(TAG, "[Client] Successfully closed connection")
            listener.onCompleted(it)
        }

        socket?.setEndCallback { KLog.d(TAG, "[Client] Successfully end connection") }

        this.socket = socket
        listener.onConnectCompleted(ex, socket)
    }

    companion object {
        private const val TAG = "SocketClient"
    }

    interface Listener {
        fun onConnectCompleted(ex: Exception?, socket: AsyncSocket?)
        fun onReceived(bytes: ByteArray)
        fun onCompleted(ex: Exception?)
    }
}
