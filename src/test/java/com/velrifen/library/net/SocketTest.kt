/*
 * Exercises the blocking SocketServer and SocketClient, the AsyncSocketServer and
 * AsyncSocketClient pair, and UDPBroadcast over loopback. Each test takes a port from freePort,
 * starts the server side and then connects a client. Callbacks arrive on other threads and are
 * gathered in seen, which waitFor polls until the expected events appear. The stop and close calls
 * come last, so a read made after server.stop can observe end of stream.
 */
package com.velrifen.library.net

import com.koushikdutta.async.AsyncSocket
import com.velrifen.library.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList

/** Everything here talks over loopback (127.0.0.1 and its broadcast) on free ports. */
@RunWith(RobolectricTestRunner::class)
class SocketTest {
    /**
     * Binding port 0 lets the OS pick a free port; it is closed again right away so the server can
     * bind to it.
     */
    private fun freePort() = ServerSocket(0).use { it.localPort }
    /**
     * The list is copy-on-write, so listener threads can append to it while the test thread
     * compares it.
     */
    private val seen = CopyOnWriteArrayList<String>()

    /** A server on 127.0.0.1 that notes each accepted client and each read, and its first client once it listens. */
    private fun serverAndClient(port: Int, backlog: Int): Pair<SocketServer, SocketClient> {
        val server = SocketServer("127.0.0.1", port, backlog, object : SocketServer.Listener {
            override fun onAccepted() { seen += "accepted" }
            override fun onReceived(bytes: ByteArray) { seen += String(bytes) }
        })
        var client: SocketClient? = null
        // The server may not be listening yet, so connecting is retried inside waitFor; a refused
        // attempt throws, and runCatching turns that into null.
        assertTrue(waitFor { client = runCatching { SocketClient("127.0.0.1", port) }.getOrNull(); client != null })
        return server to client!!
    }

    @Test
    fun tcpServerAndClientExchangeBytes() {
        val (server, client) = serverAndClient(freePort(), 1)
        client.write("hello".toByteArray())
        // The accept is noted before the first read, so the list is exactly accepted and then
        // hello.
        assertTrue(waitFor { seen == listOf("accepted", "hello") })
        server.sendMessage("back".toByteArray())
        // With a 5 s timeout, the read below fails instead of blocking forever if no reply comes.
        client.setSoTimeout(5000)
        val buffer = ByteArray(16)
        assertEquals("back", String(buffer, 0, client.read(buffer)))
        server.stop()
        // Once the server has stopped, the client's read returns -1, end of stream.
        assertEquals(-1, client.read(buffer))
        client.close()
    }

    @Test
    fun anEarlierClientIsStillReadAfterAnotherConnects() {
        val port = freePort()
        // Backlog 2 here, against 1 in the first test, before a second client connects on the same
        // port.
        val (server, first) = serverAndClient(port, 2)
        assertTrue(waitFor { seen == listOf("accepted") })
        val second = SocketClient("127.0.0.1", port)
        assertTrue(waitFor { seen == listOf("accepted", "accepted") })
        first.write("one".toByteArray())
        assertTrue(waitFor { "one" in seen })
        // The two writes come from separate clients and may be noted in either order, hence
        // containsAll.
        first.write("again".toByteArray())
        second.write("two".toByteArray())
        assertTrue(waitFor { seen.containsAll(listOf("again", "two")) })
        server.stop()
        first.close()
        second.close()
    }

    @Test
    fun asyncServerAndClientExchangeBytes() {
        val port = freePort()
        val received = StringBuffer()
        var accepted: AsyncSocket? = null
        val server = AsyncSocketServer("127.0.0.1", port, object : AsyncSocketServer.Listener {
            override fun onAccepted(socket: AsyncSocket) { accepted = socket }
            override fun onReceived(bytes: ByteArray) { received.append(String(bytes)) }
            override fun onClosed(ex: Exception?) { seen += "server closed" }
            override fun onCompleted(ex: Exception?) {}
        })
        val clientListener = object : AsyncSocketClient.Listener {
            override fun onConnectCompleted(ex: Exception?, socket: AsyncSocket?) { seen += "connected:${ex == null}" }
            override fun onReceived(bytes: ByteArray) { seen += String(bytes) }
            override fun onCompleted(ex: Exception?) { seen += "client closed" }
        }
        val client = AsyncSocketClient("127.0.0.1", port, clientListener)
        // The server's received text shows that the async client sends Hello Server by itself on
        // connect, before any sendMessage.
        assertTrue(waitFor { accepted != null && received.toString() == "Hello Server" })
        client.sendMessage(" ping".toByteArray())
        server.sendMessage(accepted!!, "pong".toByteArray(), null)
        assertTrue(waitFor { received.toString() == "Hello Server ping" && seen.contains("pong") })
        client.stop()
        // Stopping the client closes both ends, so both the server's onClosed and the client's
        // onCompleted fire.
        assertTrue(waitFor { seen.containsAll(listOf("server closed", "client closed")) })
        server.stop()
        // With the server stopped, a new client's connect fails and is noted as connected:false,
        // while the first entry is still connected:true from the first client.
        AsyncSocketClient("127.0.0.1", port, clientListener)
        assertTrue(waitFor { seen.contains("connected:false") })
        assertEquals("connected:true", seen.first())
    }

    @Test
    fun udpBroadcastOnLoopbackReachesTheListener() {
        val port = freePort()
        val udp = UDPBroadcast()
        udp.startListener(port, object : UDPBroadcast.Listener {
            override fun onReceive(msg: String, ip: String, port: Int) { seen += "$msg from $ip" }
        })
        // Sent to 127.0.0.255 and to 255.255.255.255 from 127.0.0.1, which the kernel keeps on lo.
        assertTrue(waitFor { udp.sendMessage("hello robot", port, "127.0.0.1"); seen.isNotEmpty() })
        assertEquals("hello robot from 127.0.0.1", seen.first())
        udp.finish()
        // Sending after finish is still allowed; the test only requires that it doesn't throw.
        udp.sendMessage("bye", port, "127.0.0.1")
    }
}
