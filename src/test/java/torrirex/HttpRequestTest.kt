/*
 * Checks that HttpRequest.request calls onFail when the server answers 200 with the plain body
 * busy, which is not a JSON object. The test pumps the Robolectric main looper until a callback
 * sets the answer or 30 seconds pass.
 */
package torrirex

import android.os.Looper
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONObject
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class HttpRequestTest {

    /**
     * Port 0 lets the OS pick a free port, read back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/rtc/v1/play/") { ex ->
            val body = "busy".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * stop(0) frees the port at once after each test.
     */
    @After fun stop() = server.stop(0)

    @Test
    fun aReplyThatIsNotAJsonObjectEndsInOnFail() {
        var answer: String? = null
        HttpRequest.request("http://127.0.0.1:${server.address.port}/rtc/v1/play/", "POST", "application/json", "{}",
            object : ResponseCallback<JSONObject> {
                override fun onSuccess(data: JSONObject?) { answer = "success" }
                override fun onFail(e: DDOkHttpException) { answer = "fail" }
            })
        val deadline = System.currentTimeMillis() + 30_000
        while (answer == null && System.currentTimeMillis() < deadline) {
            // Idling runs any callback posted to the main looper. If no callback comes by the
            // deadline, answer stays null and the assertion fails.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.yield()
        }
        assertEquals("fail", answer)
    }
}
