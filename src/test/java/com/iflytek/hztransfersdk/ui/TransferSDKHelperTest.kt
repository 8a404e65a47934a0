/*
 * Tests TransferSDKHelper's real-time and recorded-file transcription calls against a local
 * TransferServer. Each test sets up TransferApplication (init, app id and keys, the server's base
 * URL) before it calls the helper singleton. The answer helper turns one IOResultListener callback
 * into an ("ok" or "error", response) pair by blocking on a queue. The recorded-file test keeps
 * the order the service needs: get an upload link, upload the file, start the task, then query its
 * result. Starting the task before the upload must fail.
 */
package com.iflytek.hztransfersdk.ui

import com.iflytek.hztransfersdk.Constant
import com.iflytek.hztransfersdk.MainActivity
import com.iflytek.hztransfersdk.http.listener.IOResultListener
import com.iflytek.hztransfersdk.http.listener.IOUploadAudioListener
import com.iflytek.hztransfersdk.http.request.requestboby.GetUploadLinkRequestBody
import com.iflytek.hztransfersdk.http.response.InitNonRealResponse
import com.iflytek.hztransfersdk.http.response.QueryNonResultResponse
import com.iflytek.hztransfersdk.http.request.requestboby.GetRttIdRequestBody
import com.iflytek.hztransfersdk.http.response.BaseResponse
import com.iflytek.hztransfersdk.http.response.GetRttIdResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.transfer.TransferServer
import torrirex.TranscriptEngine
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TransferSDKHelperTest {

    /** The transcription service stand-in, on 127.0.0.1. */
    private val server = TransferServer()

    /**
     * The server is closed after every test, so each test gets a fresh server with its own URL and
     * no tasks left from earlier tests.
     */
    @After fun stop() = server.close()

    /**
     * Only the lecture languages vary, so one test can compare an accepted request with a refused
     * one; reqFrom and the translate languages ["en","ja"] stay fixed.
     */
    private fun requestTask(lectureLanguages: List<String>): Pair<String, BaseResponse<*>> = answer {
        TransferSDKHelper.getInstance().initRealTime(GetRttIdRequestBody().apply {
            reqFrom = "android"; this.lectureLanguages = lectureLanguages; translateLanguages = listOf("en", "ja")
        }, it)
    }

    @Test
    fun realTimeTaskIsRequestedFromTheConfiguredServer() {
        TransferApplication.getInstance().init(RuntimeEnvironment.getApplication())
        TransferApplication.setAppIdAndKey("app1", "key1", "secret1")
        // The helper sends its requests to this base URL, so it must be set before requestTask is
        // called.
        TransferApplication.setBaseUrl(server.url(), "")

        val (kind, response) = requestTask(listOf("cn"))
        assertEquals("ok", kind)
        // The rttId from the response is the key to the server's record of the task; `!!` fails
        // the test when the server stored nothing under it.
        val task = server.task((response.biz as GetRttIdResponse).rttId)!!
        assertEquals("app1", task.get("appId").asString)
        // toString on the JSON element gives the compact array text, so the languages must arrive
        // in the order they were sent.
        assertEquals("""["en","ja"]""", task.get("translateLanguages").toString())

        // An empty list comes back through errorResult, and its desc carries the reason.
        val (failed, refusal) = requestTask(listOf())
        assertEquals("error" to "lectureLanguages is required", failed to refusal.desc)
    }

    @Test
    fun connectingFromTheSuccessCallbackUsesTheNewTask() {
        TransferApplication.getInstance().init(RuntimeEnvironment.getApplication())
        TransferApplication.setAppIdAndKey("app1", "key1", "secret1")
        TransferApplication.setBaseUrl(server.url(), "")
        val helper = TransferSDKHelper.getInstance()
        // The helper is a singleton shared by all tests in the JVM, so state from an earlier
        // session is cleared before Constant.rttId is compared.
        helper.stop() // no session before this one

        val (kind, response) = answer { done ->
            helper.initRealTime(GetRttIdRequestBody().apply {
                reqFrom = "android"; lectureLanguages = listOf("cn"); translateLanguages = listOf("en")
            }, object : IOResultListener {
                // connectWss runs inside the success callback, before the result is handed on, so
                // Constant.rttId must already hold the new task's id when the assertion reads it.
                override fun successResult(r: BaseResponse<*>) { helper.connectWss(); done.successResult(r) }
                override fun errorResult(r: BaseResponse<*>) = done.errorResult(r)
            })
        }
        assertEquals("ok" to (response.biz as GetRttIdResponse).rttId, kind to Constant.rttId)
        helper.stop()
    }

    @Test
    fun aReconnectWithoutTargetLanguageAsksForNoTranslation() {
        // connectWss hands the session's languages to the engine, which builds its query from them.
        val engine = TranscriptEngine.getInstance()
        // buildQuery reads the languages set on the engine: "en" gives translate=true, and an
        // empty target gives translate=false.
        engine.sourceLang = "cn"
        engine.targetLang = "en"
        assertTrue(engine.buildQuery().contains("&translate=true&"))
        engine.targetLang = ""
        assertTrue(engine.buildQuery().contains("&translate=false&"))
    }

    /** One callback's outcome: "ok"/"error" and the response. */
    private fun answer(call: (IOResultListener) -> Unit): Pair<String, BaseResponse<*>> {
        // A queue is used because the callback may arrive on another thread. Only the first
        // outcome is taken, and after 10 s poll returns null, so `!!` fails the test.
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
        TransferApplication.setBaseUrl(server.url(), "")
        val helper = TransferSDKHelper.getInstance()
        // 1000 bytes of a repeating pattern (it.toByte() wraps past 127 to negative values), so
        // the server's copy can be compared byte for byte.
        val audio = File(RuntimeEnvironment.getApplication().cacheDir, "talk.wav").apply { writeBytes(ByteArray(1000) { it.toByte() }) }

        // fileSize matches the 1000 bytes written above.
        val (linked, link) = answer { helper.initNonRealTime(GetUploadLinkRequestBody().apply { fileName = "talk.wav"; fileSize = 1000; transferLanguage = "en" }, it) }
        assertEquals("ok", linked)
        val file = link.biz as InitNonRealResponse
        // the task cannot start before its file is there
        assertEquals("error", answer { helper.startNonRealTimeTask(file.fileId, it) }.first)

        // This queue collects progress strings, "done" and error texts in the order the listener
        // reports them.
        val uploaded = LinkedBlockingQueue<String>()
        helper.uploadNonRealTimeFile(file.objectName, "app1", audio, file.fileId, object : IOUploadAudioListener {
            override fun successResult(osResult: BaseResponse<*>) { uploaded += "done" }
            override fun progress(progress: String) { uploaded += progress }
            override fun errorResult(errorNo: String, errorMsg: String) { uploaded += "error $errorMsg" }
        })
        // 1000 bytes are expected to upload as a single part, reported as "1/1" and then success.
        assertEquals(listOf("1/1", "done"), listOf(uploaded.poll(10, TimeUnit.SECONDS), uploaded.poll(10, TimeUnit.SECONDS)))
        assertEquals(audio.readBytes().toList(), server.uploaded(file.fileId).toList())

        // Once the upload is done, the same start call that failed before now succeeds.
        assertEquals("ok", answer { helper.startNonRealTimeTask(file.fileId, it) }.first)
        val (got, text) = answer { helper.queryNonRealTimeResult(file.fileId, it) }
        // no transcription engine runs behind the stand-in: the result comes back, its text empty
        assertEquals("ok" to "en", got to (text.biz as QueryNonResultResponse).lectureResult.lang)

        // A missing file is refused before any request.
        helper.uploadNonRealTimeFile("o/x", "app1", File("/nowhere.wav"), file.fileId, object : IOUploadAudioListener {
            override fun successResult(osResult: BaseResponse<*>) {}
            override fun progress(progress: String) {}
            override fun errorResult(errorNo: String, errorMsg: String) { uploaded += errorMsg }
        })
        // poll() does not wait, so this relies on errorResult having been called before
        // uploadNonRealTimeFile returned.
        assertEquals("文件不存在", uploaded.poll())
    }
}
