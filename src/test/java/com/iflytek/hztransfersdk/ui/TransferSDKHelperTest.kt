package com.iflytek.hztransfersdk.ui

import com.iflytek.hztransfersdk.http.listener.IOResultListener
import com.iflytek.hztransfersdk.http.request.requestboby.GetRttIdRequestBody
import com.iflytek.hztransfersdk.http.response.BaseResponse
import com.iflytek.hztransfersdk.http.response.GetRttIdResponse
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TransferSDKHelperTest {

    /** The transcription service, on 127.0.0.1: it answers requestTask with the next reply queued. */
    private val replies = LinkedBlockingQueue<String>()
    private val seen = LinkedBlockingQueue<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/realTime/requestTask") { ex ->
            seen += ex.requestHeaders.getFirst("X-App-Id") + " " + ex.requestBody.readBytes().decodeToString()
            val body = replies.take().toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        start()
    }

    @After fun stop() = server.stop(0)

    private fun requestTask(): Pair<String, BaseResponse<*>> {
        val result = LinkedBlockingQueue<Pair<String, BaseResponse<*>>>()
        TransferSDKHelper.getInstance().initRealTime(GetRttIdRequestBody().apply {
            reqFrom = "android"; lectureLanguages = listOf("cn"); translateLanguages = listOf("en", "ja")
        }, object : IOResultListener {
            override fun successResult(r: BaseResponse<*>) { result += "ok" to r }
            override fun errorResult(r: BaseResponse<*>) { result += "error" to r }
        })
        return result.poll(10, TimeUnit.SECONDS)!!
    }

    @Test
    fun realTimeTaskIsRequestedFromTheConfiguredServer() {
        TransferApplication.getInstance().init(RuntimeEnvironment.getApplication())
        TransferApplication.setAppIdAndKey("app1", "key1", "secret1")
        TransferApplication.setBaseUrl("http://127.0.0.1:${server.address.port}/", "")

        replies += """{"code":"000000","desc":"ok","biz":{"rttId":"rtt-7","rttPath":"/rtt"}}"""
        val (kind, response) = requestTask()
        assertEquals("ok", kind)
        assertEquals("rtt-7", (response.biz as GetRttIdResponse).rttId)
        val request = seen.poll(1, TimeUnit.SECONDS)!!
        assertTrue(request, request.startsWith("app1 ") && request.contains("\"translateLanguages\":[\"en\",\"ja\"]"))

        replies += """{"code":"100201","desc":"quota used up"}"""
        val (failed, refusal) = requestTask()
        assertEquals("error" to "quota used up", failed to refusal.desc)
    }
}
