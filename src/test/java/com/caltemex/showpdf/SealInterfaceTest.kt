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

    /** The licence server, on 127.0.0.1: it issues a licence for whatever device asks. */
    private val asked = LinkedBlockingQueue<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/KeyAuth/manage/getLicAndriod.jsp") { ex ->
            asked += ex.requestBody.readBytes().decodeToString()
            val body = "android:LIC-0042".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        start()
    }

    @After fun stop() = server.stop(0)

    @Test
    fun aLicenceTheSealEngineDoesNotAcceptIsNotStored() {
        val context = RuntimeEnvironment.getApplication()
        val seal = SealInterface()
        assertEquals("x-参数userId不能为空值", seal.getLicOnline(context, "http://127.0.0.1:${server.address.port}", ""))

        val answer = seal.getLicOnline(context, "http://127.0.0.1:${server.address.port}", "zhang")
        assertTrue(asked.poll()!!.endsWith("&mng_id=zhang"))
        // The stand-in engine verifies no licence, so the check refuses it and nothing is kept.
        assertTrue(answer, answer.startsWith("fail-xx-"))
        assertFalse(LicenseStore.existsFile())
    }
}
