/*
 * Sends a string as a UDP datagram to two addresses taken from NetUtils. It also listens on a port
 * on a background thread and passes each datagram to a Listener as text, with the sender's IP and
 * port. Sending and listening share only isRunning. finish clears it for good, so listener threads
 * started later exit without receiving. A thread blocked in receive notices only after the next
 * datagram arrives, because the flag is checked at the top of each loop pass.
 */
package com.velrifen.library.net

import android.util.Log
import com.socks.library.KLog
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress

class UDPBroadcast {

    companion object {
        /**
         * The pause the listener thread takes after handling each datagram.
         */
        const val SLEEP_TIME_SHORT = 20L
        const val SLEEP_TIME_LONG = 1000L
        const val SLEEP_TIME_CONNECT = 5000L
    }

    /**
     * Volatile so that the listener thread sees the write made by finish on another thread.
     */
    @Volatile
    private var isRunning = true

    fun finish() {
        isRunning = false
    }

    fun startListener(port: Int, listener: Listener, bufferSize: Int = 1024) {
        KLog.d("UDPBroadcast", "StartListenerThread")
        StartListenerThread(port, listener, bufferSize).start()
    }

    /**
     * doSendMessage catches every exception, so a failure on the first address does not stop the
     * send to the second.
     */
    fun sendMessage(msg: String, port: Int, hostIP: String) {
        doSendMessage(msg, port, NetUtils.getBroadcastIP(hostIP), hostIP)
        doSendMessage(msg, port, NetUtils.getBroadcastIPAll(), hostIP)
    }

    /**
     * Binds to hostIP's address on port 0, so the system picks a free local port on that
     * interface. The socket is closed in finally, even when the send fails.
     */
    private fun doSendMessage(msg: String, port: Int, host: String, hostIP: String) {
        var socket: DatagramSocket? = null
        try {
            val inetAddress = NetUtils.getInetAddress(hostIP)
            val address = InetSocketAddress(inetAddress, 0)
            socket = DatagramSocket(address)
            // Required before sending to a broadcast address, since send fails otherwise.
            socket.broadcast = true
            val broadcastAddress = InetAddress.getByName(host)
            // Encoded as UTF-8, the same charset the listener uses to decode.
            val buf = msg.toByteArray()
            val dp = DatagramPacket(
                buf,
                buf.size
            )
            dp.address = broadcastAddress
            dp.port = port
            KLog.d(
                "UDPBroadcast",
                "sendMessage: host:$host address:$broadcastAddress port:$port"
            )
            socket.send(dp)
        } catch (e: Exception) {
            e.printStackTrace()
            KLog.d("UDPBroadcast", "sendMessage: " + Log.getStackTraceString(e))
        } finally {
            socket?.close()
        }
    }

    private inner class StartListenerThread(
        private val port: Int,
        private val listener: Listener,
        private val bufferSize: Int
    ) : Thread() {
        override fun run() {
            var socket: DatagramSocket? = null
            KLog.d("UDPBroadcast", "run-socket:$socket")
            try {
                // Binds to the port on all local addresses. A bind failure goes to the catch below
                // and ends the thread without retrying.
                socket = DatagramSocket(port)
                KLog.d("UDPBroadcast", "try-socket:$socket，port:$port")
                while (isRunning) {
                    val message = ByteArray(bufferSize)
                    val datagramPacket = DatagramPacket(message, message.size)
                    // Blocks until a datagram arrives. Bytes beyond bufferSize are dropped, so the
                    // text is cut at 1024 bytes by default.
                    socket.receive(datagramPacket)
                    val msg = String(
                        datagramPacket.data,
                        datagramPacket.offset,
                        datagramPacket.length
                    )
                    KLog.d("UDPBroadcast", "onReceive.msg: $msg")
                    KLog.d("UDPBroadcast", "onReceive.port: $port")

                    // Runs on the listener thread. An exception thrown here ends the loop and
                    // closes the socket.
                    listener.onReceive(
                        msg,
                        datagramPacket.address.hostAddress,
                        datagramPacket.port
                    )
                    sleep(SLEEP_TIME_SHORT)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                KLog.d(
                    "UDPBroadcast",
                    "Exception: " + e.stackTraceToString()
                )
            } finally {
                socket?.close()
                KLog.d("UDPBroadcast", "close")
            }
        }
    }

    interface Listener {
        fun onReceive(msg: String, ip: String, port: Int)
    }
}
