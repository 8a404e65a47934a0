/*
 * Runs DownloadService under Robolectric against a local HttpServer that serves a 150,000-byte
 * array, once with a Content-Length and once chunked. Each test puts a start command as JSON in
 * the DATA extra, creates the service, binds and registers an AIDL callback that queues each
 * report, then sends the start command. It idles the main looper and polls the queue for up to 15
 * seconds until the first file's status ends the download, then compares the saved file with the
 * served bytes.
 */
package com.dream.base.http.download

import android.content.Intent
import android.os.Looper
import com.dream.dj.provider.InitProvider
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import torrirex.IDownloadCallback
import torrirex.IDownloadService
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {

    /**
     * Bytes cycle through 0 to 250, so a dropped or misplaced chunk changes the content and fails
     * the byte comparison.
     */
    private val document = ByteArray(150_000) { (it % 251).toByte() }
    /**
     * Port 0 lets the system pick a free port; the tests read it back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/files/plan.pdf") { ex ->
            ex.sendResponseHeaders(200, document.size.toLong()); ex.responseBody.use { it.write(document) }
        }
        // Length 0: chunked, with no Content-Length
        createContext("/files/chunked.pdf") { ex ->
            ex.sendResponseHeaders(200, 0); ex.responseBody.use { it.write(document) }
        }
        start()
    }

    /**
     * Stops the server after each test with no delay.
     */
    @After fun stop() = server.stop(0)

    @Test
    fun startDownloadsTheFilesAndReportsThemDone() {
        // The provider is set up before the service is built, as Android creates providers before
        // services.
        Robolectric.setupContentProvider(InitProvider::class.java)
        val command = JSONObject().put("action", DownloadService.ACT_START).put("files", JSONArray().put(
            JSONObject().put("id", "doc-1").put("fileName", "plan.pdf").put("url", "http://127.0.0.1:${server.address.port}/files/plan.pdf")))
        val intent = Intent().putExtra(DownloadService.DATA, command.toString())
        // Only onCreate runs here; the start command comes after the callback is registered, so no
        // report is missed.
        val controller = Robolectric.buildService(DownloadService::class.java, intent).create()

        // The client side of the binding, as DownloadBridge hands its callback over.
        val results = LinkedBlockingQueue<JSONObject>()
        // The binder from onBind is wrapped as a client would wrap it, and the callback is
        // registered under "test".
        IDownloadService.Stub.asInterface(controller.get().onBind(intent)).callback("test", object : IDownloadCallback.AidlStub() {
            override fun aidlCallback(action: String, data: String?) { results += JSONObject(data!!) }
        })
        controller.startCommand(0, 1)

        var done: JSONObject? = null
        val deadline = System.currentTimeMillis() + 15_000
        while (done == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // poll waits 50 ms, so a quiet spell returns to idling the looper instead of blocking.
            val result = results.poll(50, TimeUnit.MILLISECONDS) ?: continue
            val file = result.getJSONArray("files").optJSONObject(0)
            // Reports before status "1" are skipped.
            if (file?.optString("status") == "1") done = file
        }
        assertEquals(document.size.toLong(), done!!.getLong("finishedLength"))
        // The saved file's bytes must equal the served array.
        assertEquals(document.toList(), File(done.getString("path")).readBytes().toList())
    }

    @Test
    fun aDownloadWithoutContentLengthIsDone() {
        Robolectric.setupContentProvider(InitProvider::class.java)
        val command = JSONObject().put("action", DownloadService.ACT_START).put("files", JSONArray().put(
            JSONObject().put("id", "doc-2").put("fileName", "chunked.pdf").put("url", "http://127.0.0.1:${server.address.port}/files/chunked.pdf")))
        val intent = Intent().putExtra(DownloadService.DATA, command.toString())
        val controller = Robolectric.buildService(DownloadService::class.java, intent).create()
        val results = LinkedBlockingQueue<JSONObject>()
        IDownloadService.Stub.asInterface(controller.get().onBind(intent)).callback("test", object : IDownloadCallback.AidlStub() {
            override fun aidlCallback(action: String, data: String?) { results += JSONObject(data!!) }
        })
        controller.startCommand(0, 1)

        var ended: JSONObject? = null
        val deadline = System.currentTimeMillis() + 15_000
        while (ended == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val result = results.poll(50, TimeUnit.MILLISECONDS) ?: continue
            val file = result.getJSONArray("files").optJSONObject(0)
            // Status "1" or "2" ends the wait, so a "2" fails at the assertion below instead of
            // waiting out the deadline.
            if (file?.optString("status") in setOf("1", "2")) ended = file
        }
        assertEquals("1", ended!!.getString("status"))
        // With no Content-Length, finishedLength must still reach the full 150,000 bytes.
        assertEquals(document.size.toLong(), ended.getLong("finishedLength"))
        assertEquals(document.toList(), File(ended.getString("path")).readBytes().toList())
    }
}
