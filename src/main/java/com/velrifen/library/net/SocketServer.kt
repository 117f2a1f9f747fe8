package com.velrifen.library.net

import android.os.SystemClock
import com.socks.library.KLog
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket

/**
 * The constructor starts the thread that binds and accepts. Each accepted client is read on a
 * thread of its own, but only the most recently accepted client's streams are kept, so
 * sendMessage and stop act on that client alone.
 */
class SocketServer(
    private val ip: String,
    private val port: Int,
    private val backlog: Int,
    private val listener: Listener? = null
) {
    private var isRunning = true
    private lateinit var serverSocket: ServerSocket
    private var socket: Socket? = null
    private var outputStream: OutputStream? = null
    private var inputStream: InputStream? = null

    init {
        InitThread().start()
    }

    fun stop() {
        isRunning = false
        try {
            inputStream?.close()
            outputStream?.close()
            socket?.close()
            serverSocket.close()
        } catch (e: Exception) {
        }
    }

    /**
     * Write failures and the absence of a client are both ignored without notice.
     */
    fun sendMessage(bytes: ByteArray) {
        try {
            outputStream?.write(bytes)
        } catch (e: Exception) {
        }
    }

    interface Listener {
        fun onAccepted()
        fun onReceived(bytes: ByteArray)
    }

    private inner class InitThread : Thread() {
        override fun run() {
            val address = InetSocketAddress(ip, port)
            serverSocket = ServerSocket()
            serverSocket.bind(address, backlog)
            while (isRunning) {
                try {
                    socket = serverSocket.accept()
                } catch (e: Exception) {
                    // accept fails once stop closes serverSocket. The pause keeps repeated
                    // failures from spinning, and the loop exits once isRunning is false.
                    SystemClock.sleep(1000)
                    continue
                }
                listener?.onAccepted()
                KLog.d("SocketServer", "Client Connected")
                outputStream = socket?.getOutputStream()
                inputStream = socket?.getInputStream()
                ReadThread(inputStream).start()
            }
        }
    }

    private inner class ReadThread(private val input: InputStream?) : Thread() {
        override fun run() {
            val bufferSize = 1024
            while (true) {
                val buffer = ByteArray(bufferSize)
                var len = -1
                try {
                    // A null input is mapped to -1, so the loop ends on end of stream or on a
                    // missing stream.
                    while (!(input?.read(buffer).also { len = it ?: -1 } == -1)) {
                        // Hands the listener an exact-size copy: a 300-byte read yields a 300-byte
                        // array, not the 1024-byte buffer.
                        val tmpByte = ByteArray(len)
                        System.arraycopy(buffer, 0, tmpByte, 0, len)
                        listener?.onReceived(tmpByte)
                    }
                } catch (e: Exception) {
                    break
                }
                // End of stream: the client has disconnected
                break
            }
            // Closing the input closes this client's socket.
            try {
                input?.close()
            } catch (e: Exception) {
            }
        }
    }
}
