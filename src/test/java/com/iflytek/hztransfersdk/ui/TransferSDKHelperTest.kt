package com.iflytek.hztransfersdk.ui

import com.iflytek.hztransfersdk.MainActivity
import com.iflytek.hztransfersdk.http.listener.IOResultListener
import com.iflytek.hztransfersdk.http.listener.IOUploadAudioListener
import com.iflytek.hztransfersdk.http.request.requestboby.GetUploadLinkRequestBody
import com.iflytek.hztransfersdk.http.response.InitNonRealResponse
import com.iflytek.hztransfersdk.http.response.QueryNonResultResponse
import com.iflytek.hztransfersdk.http.request.requestboby.GetRttIdRequestBody
import com.iflytek.hztransfersdk.http.response.BaseResponse
import com.iflytek.hztransfersdk.http.response.GetRttIdResponse
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TransferSDKHelperTest {

    /** The transcription service, on 127.0.0.1: it answers requestTask with the next reply queued. */
    private val replies = LinkedBlockingQueue<String>()
    private val seen = LinkedBlockingQueue<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        for (path in listOf("realTime/requestTask", "nonRealTime/getUploadLink", "nonRealTime/upload", "nonRealTime/startTask", "nonRealTime/queryResult")) {
            createContext("/$path") { ex ->
                seen += ex.requestHeaders.getFirst("X-App-Id") + " " + ex.requestBody.readBytes().decodeToString()
                val body = replies.take().toByteArray()
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
            }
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

    /** One callback's outcome: "ok"/"error" and the response. */
    private fun answer(call: (IOResultListener) -> Unit): Pair<String, BaseResponse<*>> {
        val result = LinkedBlockingQueue<Pair<String, BaseResponse<*>>>()
        call(object : IOResultListener {
            override fun successResult(r: BaseResponse<*>) { result += "ok" to r }
            override fun errorResult(r: BaseResponse<*>) { result += "error" to r }
        })
        return result.poll(10, TimeUnit.SECONDS)!!
    }

    @Test
    fun aRecordingIsUploadedTranscribedAndItsTextFetched() {
        // The SDK's own screen starts it and takes its results.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        TransferApplication.getInstance().init(RuntimeEnvironment.getApplication())
        TransferApplication.setAppIdAndKey("app1", "key1", "secret1")
        TransferApplication.setBaseUrl("http://127.0.0.1:${server.address.port}/", "")
        val helper = TransferSDKHelper.getInstance()
        val audio = File(RuntimeEnvironment.getApplication().cacheDir, "talk.wav").apply { writeBytes(ByteArray(1000) { it.toByte() }) }

        replies += """{"code":"000000","biz":{"fileId":"f9","objectName":"o/talk.wav","uploadLink":"u"}}"""
        val (linked, link) = answer { helper.initNonRealTime(GetUploadLinkRequestBody().apply { fileName = "talk.wav"; fileSize = 1000 }, it) }
        assertEquals("ok" to "f9", linked to (link.biz as InitNonRealResponse).fileId)

        replies += """{"code":"000000"}"""
        val uploaded = LinkedBlockingQueue<String>()
        helper.uploadNonRealTimeFile("o/talk.wav", "app1", audio, "f9", object : IOUploadAudioListener {
            override fun successResult(osResult: BaseResponse<*>) { uploaded += "done" }
            override fun progress(progress: String) { uploaded += progress }
            override fun errorResult(errorNo: String, errorMsg: String) { uploaded += "error $errorMsg" }
        })
        assertEquals(listOf("1/1", "done"), listOf(uploaded.poll(10, TimeUnit.SECONDS), uploaded.poll(10, TimeUnit.SECONDS)))
        seen.clear()

        replies += """{"code":"000000"}"""
        assertEquals("ok", answer { helper.startNonRealTimeTask("f9", it) }.first)
        replies += """{"code":"000000","biz":{"lectureResult":{"content":"hello","lang":"en"}}}"""
        val (got, text) = answer { helper.queryNonRealTimeResult("f9", it) }
        assertEquals("ok" to "hello", got to (text.biz as QueryNonResultResponse).lectureResult.content)
        assertTrue(seen.poll()!!.contains("\"fileId\":\"f9\""))

        // A missing file is refused before any request.
        helper.uploadNonRealTimeFile("o/x", "app1", File("/nowhere.wav"), "f9", object : IOUploadAudioListener {
            override fun successResult(osResult: BaseResponse<*>) {}
            override fun progress(progress: String) {}
            override fun errorResult(errorNo: String, errorMsg: String) { uploaded += errorMsg }
        })
        assertEquals("文件不存在", uploaded.poll())
    }
}
