/*
 * Builds a signed-in session in its constructor: it starts the server, adds two users and makes
 * them friends, writes the server file where the app reads its setting, loads the config, logs in
 * through the app's own client and waits for the IM socket to report Connected. Tests then use
 * call, login and bobsHistory to act as the other user over plain HTTP, and must call stop
 * afterwards to close the socket and the server and to stop Koin.
 */
package cn.jalroren.axchat

import android.os.Environment
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.websocket.ConnectionState
import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.repo.AppRepository
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import stubs.imserver.ImServer
import torrirex.DdHttpClient
import torrirex.HttpConfig
import torrirex.ResponseCallback
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * For tests on App: Alice and Bob (friends) on the IM server stand-in on 127.0.0.1, reached through the
 * app's own server setting (Download/axchat/server.json); Alice is signed in and her IM socket is open.
 */
class SignedInAlice {
    val server: ImServer = ImServer().start(0).setConfig("isEnableKeepAlive", "true")
    val alice: String = server.addUser("alice", "pw1", "Alice")
    val bob: String = server.addUser("bob", "pw2", "Bob")
    val socket: IMSocket

    init {
        server.makeFriends(alice, bob)
        val app = RuntimeEnvironment.getApplication()
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "axchat")
        dir.mkdirs()
        File(dir, "server.json").writeText(server.serverJson())
        // Order matters: server.json is written before loadConfig reads it, and the HTTP client
        // and log-in come after.
        runBlocking { AppRepository.loadConfig() }
        DdHttpClient.initDDOkhttpRequest(app, HttpConfig())
        // The app's own log-in: token, its expiry and the log-in state that screens read.
        LoginClientKt.login("alice", "pw1", object : ResponseCallback<JSONObject> { override fun onSuccess(data: JSONObject?) {} })
        waitFor { LoginClientKt.loginState.value is LoginClientKt.LoginState2.LoginStateOnSuccess }
        socket = KoinJavaComponent.get(IMSocket::class.java)
        // The wait on webSocketStatus starts UNDISPATCHED, so it is already collecting before
        // open() runs and cannot miss the Connected state; the wait below gives up after 15
        // seconds.
        val connected = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) { socket.webSocketStatus.first { it == ConnectionState.Connected } }
        socket.init()
        socket.open()
        runBlocking { withTimeout(15_000) { connected.await() } }
    }

    fun stop() {
        socket.cancelAll()
        server.stop()
        stopKoin()
    }

    /**
     * Posts body to the server and returns the response text; a 4xx or 5xx status makes
     * inputStream throw.
     */
    fun call(path: String, body: String, type: String = "application/json", token: String? = null): String {
        val c = URL(server.httpUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", type)
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    /**
     * Logs in with a form post and reads the token from data.accessToken.access_token; a missing
     * key on that path fails with a null-pointer error.
     */
    fun login(account: String, password: String): String =
        JSON.parseObject(call("/login", "username=$account&password=$password", "application/x-www-form-urlencoded"))
            .getJSONObject("data").getJSONObject("accessToken").getString("access_token")

    /** Bob's chat with Alice, as the server holds it. */
    fun bobsHistory(): List<JSONObject> {
        // A new token for Bob is fetched on every call.
        val page = JSON.parseObject(call("/api/chat/getHistoryMessages", "{\"conversationType\":\"PRIVATE\",\"toId\":\"$alice\"}", token = login("bob", "pw2")))
        return page.getJSONArray("data").map { it as JSONObject }
    }

    companion object {
        /**
         * Delegates to the waitFor in cn.jalroren.axchat.ui.group.
         */
        fun waitFor(condition: () -> Boolean) = cn.jalroren.axchat.ui.group.waitFor(condition)
    }
}
