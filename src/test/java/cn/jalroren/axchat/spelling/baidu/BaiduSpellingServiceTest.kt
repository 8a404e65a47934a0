package cn.jalroren.axchat.spelling.baidu

import org.junit.Assert.assertTrue
import org.junit.Test
import torrirex.MessageCallbacks
import torrirex.SpellingStatus
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList

class BaiduSpellingServiceTest {

    @Test
    fun aConnectionThatFailsIsReportedAsFailed() {
        // The fixed wss URL goes to a proxy on a closed local port, so the connection fails offline. The
        // selector must be set before the first Ktor OkHttp client of the JVM, which keeps the one it finds.
        val closedPort = ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort }
        val oldSelector = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", closedPort)))
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        })
        try {
            val statuses = CopyOnWriteArrayList<SpellingStatus>()
            val service = BaiduSpellingService()
            service.init("id", "key", "", "en", "en", MessageCallbacks().apply {
                onInitStatus = { statuses.add(it) }
                onReceiveTransferMsg = {}
                onReceiveFinalTransferMsg = {}
                onReceiveTranslateMsg = {}
            })
            service.start()
            val deadline = System.currentTimeMillis() + 30_000
            while (SpellingStatus.Failed !in statuses && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertTrue("statuses: $statuses", SpellingStatus.Failed in statuses)
        } finally {
            ProxySelector.setDefault(oldSelector)
        }
    }
}
