/*
 * Starts PreDownloadActivity and binds it to a DownloadService that Robolectric builds. It then
 * asks the screen's helper to start one download from a loopback server that returns 40,000 bytes.
 * Once the start intent has been delivered to the service, the test polls until the screen's first
 * list entry reports status "1", which the test takes as finished. The entry must be the only one
 * and must carry the served file name.
 */
package com.dream.dj.ui

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.dream.base.http.download.DownloadService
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class PreDownloadActivityTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/docs/notice.ofd") { ex ->
            val body = ByteArray(40_000) { it.toByte() }
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        start()
    }

    @After fun stop() = server.stop(0)

    @Test
    fun aStartedDownloadShowsUpFinishedInTheList() {
        val app = RuntimeEnvironment.getApplication()
        // Creates and attaches InitProvider ahead of the activity, as the system does at process
        // start.
        Robolectric.setupContentProvider(InitProvider::class.java)
        val activity = Robolectric.buildActivity(PreDownloadActivity::class.java).setup().get()
        // The service the screen binds to, answering its bind as the system would.
        val service = Robolectric.buildService(DownloadService::class.java).create()
        // From here on, a bind to this component returns this service's binder, so the screen's
        // bind succeeds without a system service.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DownloadService::class.java), service.get().onBind(Intent()))

        activity.preDownloadHelper.download(activity, JSONObject().put("action", "start").put("files", JSONArray().put(
            JSONObject().put("id", "n-1").put("fileName", "notice.ofd").put("url", "http://127.0.0.1:${server.address.port}/docs/notice.ofd"))))
        // idle() lets the download call run and post its start of the service; the next line takes
        // that intent and delivers it with flags 0 and start id 1.
        shadowOf(Looper.getMainLooper()).idle()
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 1)

        val deadline = System.currentTimeMillis() + 15_000
        // Polls both the looper and the clock, because the download runs off the main thread while
        // list updates arrive on it.
        while (activity.list.firstOrNull()?.status != "1" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("notice.ofd", activity.list.single().fileName)
        assertEquals("1", activity.list.single().status)
    }
}
