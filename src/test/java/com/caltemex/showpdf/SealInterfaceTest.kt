/*
 * Checks SealInterface.getLicOnline against a local HTTP server that answers every licence request
 * with a refusal and records each request body. An empty userId is rejected before any request
 * goes out. A refused request comes back as the server's text with fail- in front, and
 * LicenseStore keeps no licence file.
 */
package com.caltemex.showpdf

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torrirex.LicenseStore
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue

@RunWith(RobolectricTestRunner::class)
class SealInterfaceTest {

    /** The licence server, on 127.0.0.1: a stand-in that refuses every device, in the server's refusal form. */
    private val asked = LinkedBlockingQueue<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/KeyAuth/manage/getLicAndriod.jsp") { ex ->
            asked += ex.requestBody.readBytes().decodeToString()
            val body = "android:x-no licence for this device".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        start()
    }

    @After fun stop() = server.stop(0)

    @Test
    fun aRefusedLicenceRequestFailsAndStoresNothing() {
        val context = RuntimeEnvironment.getApplication()
        val seal = SealInterface()
        // An empty userId gives a fixed error string and sends nothing, because the next poll
        // finds the zhang request first.
        assertEquals("x-参数userId不能为空值", seal.getLicOnline(context, "http://127.0.0.1:${server.address.port}", ""))

        val answer = seal.getLicOnline(context, "http://127.0.0.1:${server.address.port}", "zhang")
        // The userId goes as the last form field, mng_id.
        assertTrue(asked.poll()!!.endsWith("&mng_id=zhang"))
        // The server's refusal comes back as the failure, and no licence is kept.
        assertEquals("fail-android:x-no licence for this device", answer)
        assertFalse(LicenseStore.existsFile())
    }
}
