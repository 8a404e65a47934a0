/*
 * Collects log messages from static-style calls into a bounded channel. A background IO scope then
 * forwards each entry as JSON over a websocket and can append it to a daily text file. Callers
 * only enqueue through writeLog. The init block restores settings from SharedPreferences and
 * starts two loops: one reconnects the websocket every second while a URL is set, and the other
 * drains the channel. wsUrl and isEnableSendLog are shared between the public setters and those
 * loops.
 */
package cn.jalroren.axchat.logger

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Environment
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.edit
import torrirex.AppContext
import kotlinx.coroutines.Dispatchers
import torrirex.LogEntry
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocketSession
import io.ktor.client.request.header
import io.ktor.websocket.WebSocketSession
import io.ktor.websocket.send
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object LogServer {
    const val TAG = "LogServer"
    /**
     * Current connection. The reconnect loop replaces it whenever it is missing or inactive, and
     * sendLogToServer and connectionList read it.
     */
    private var wsSession: WebSocketSession? = null
    /**
     * Built on the first connection attempt; the WebSockets plugin sends a ping every 5000 ms.
     */
    private val wsClient: HttpClient by lazy {
        HttpClient(OkHttp) {
            install(WebSockets) {
                pingInterval = 5000;
            }
        }
    }
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Holds at most 100 entries, and when full the oldest queued entry is evicted instead of the
     * send failing. Example: with 100 queued, a 101st entry pushes out the first.
     */
    private val channel =
        Channel<LogEntry>(100, onBufferOverflow = BufferOverflow.DROP_OLDEST);
    private var isEnableSendLog by mutableStateOf(false);
    private var isEnableWriteToFile by mutableStateOf(false);
    private var wsUrl: String by mutableStateOf("");
    /**
     * Empty while no session exists; otherwise a single map pairing the current URL with the
     * session.
     */
    val connectionList: List<Map<String, WebSocketSession>> get() = listOfNotNull(wsSession?.let { mapOf(wsUrl to it) })



    /**
     * The URL is set before closing, so the reconnect loop, seeing an inactive session, dials the
     * new address on its next tick. The value is persisted synchronously under "url".
     */
    fun changeLogServer(url: String) {
        wsUrl = url;
        closeWs();
        useSp()?.edit(commit = true) { putString("url", url) };
    }

    /**
     * Only controls forwarding to the server; persisted synchronously under "sendLog".
     */
    fun changeLogWriterStatus(enable: Boolean) {
        isEnableSendLog = enable;
        useSp()?.edit(commit = true) { putBoolean("sendLog", enable) }
    }

    private val json = Json {
        explicitNulls = true
    };

    /**
     * Settings are read before the loops start, so the first reconnect check already sees the
     * stored URL.
     */
    init {
        checkEnableLogWriter();
        checkWsUrl();
        scope.launch(Dispatchers.IO) {
            launch {
                listenWsStatus()
            };
            launch {
                listenLogChannel()
            }
        }
    }

    private fun checkEnableLogWriter() {
        // Falls back to false when no application context is available yet.
        isEnableSendLog = useSp()?.getBoolean("sendLog", false) ?: false;
    }

    private fun checkWsUrl() {
        // Falls back to an empty URL, which keeps the reconnect loop from dialing.
        wsUrl = useSp()?.getString("url", "") ?: "";
    }

    fun closeWs() {
        // A cancelled session reports inactive, so the reconnect loop replaces it within about a
        // second if a URL is set.
        wsSession?.cancel()
    }

    @JvmStatic
    fun error(msg: Array<Any>) {
        writeLog(TAG, LogLevel.ERROR, flatToString(msg))
    }

    @JvmStatic
    fun error(e: Throwable?) {
        writeLog(TAG, LogLevel.ERROR, e?.localizedMessage ?: "")
    }

    @JvmStatic
    fun error(msg: String?) {
        writeLog(TAG, LogLevel.ERROR, msg ?: "")
    }

    @JvmStatic
    fun error(tag: String, s: String?) {
        writeLog(tag, LogLevel.ERROR, s ?: "")
    }

    @JvmStatic
    fun error(tag: String, s: String? = null, e: Throwable? = null) {
        // Message and exception text are joined with no separator; with both null the entry text
        // is empty.
        writeLog(tag, LogLevel.ERROR, (s ?: "") + (e?.localizedMessage ?: ""))
    }

    @JvmStatic
    fun error(msg: Any?) {
        writeLog(TAG, LogLevel.ERROR, msg.toString())
    }

    @JvmStatic
    fun error(msg: Int?) {
        writeLog(TAG, LogLevel.ERROR, msg.toString())
    }

    @JvmStatic
    fun debug(msg: Any?) {
        writeLog(TAG, LogLevel.DEBUG, msg?.toString() ?: "")
    }

    @JvmStatic
    fun debug(msg: String?) {
        writeLog(TAG, LogLevel.DEBUG, msg ?: "")
    }

    @JvmStatic
    fun debug(tag: String=TAG, msg: String?) {
        writeLog(tag, LogLevel.DEBUG, msg ?: "")
    }

    @JvmStatic
    fun warn(tag: String, msg: String?) {
        writeLog(tag, LogLevel.WARNING, msg ?: "")
    }

    private fun writeLog(tag: String, level: LogLevel, msg: String) {
        // Non-suspending; because of DROP_OLDEST a full buffer evicts an older entry rather than
        // rejecting this one.
        channel.trySend(LogEntry(tag, level, msg));
    }

    private fun flatToString(array: Array<out Any?>): String {
        // 是否可以改进使用 joinString
        val sb = StringBuilder();
        // Items are appended with no separator, so ["a", 1, null] becomes "a1null".
        array.forEach { item ->
            sb.append(item.toString());
        }
        return sb.toString();
    }

    /**
     * Returns null on any connection failure. The header identifies the device from its Build
     * fields.
     */
    private suspend fun initWsClient(url: String): WebSocketSession? {
        var session: WebSocketSession?;
        try {
            session = wsClient.webSocketSession(urlString = url) {
                header("ClientName", "${Build.BRAND}-${Build.MANUFACTURER}-${Build.ID}")
            };
        } catch (e: Throwable) {
            "建立websocket连接失败$e";
            session = null;
        }
        return session;
    }

    /**
     * 监听日志通道 并发送到服务器或写入文件
     */
    private fun listenLogChannel() {
        // Launches its own coroutine, so the call from init returns at once.
        scope.launch(Dispatchers.IO) {
            channel.receiveAsFlow().catch {
                it.toString()
            }.collect { log ->
                when (isEnableSendLog) {
                    true -> sendLogToServer(log);
                    false -> "${log.tag}:${log.log}";
                }
                if (isEnableWriteToFile) {
                    writeToFile(log);
                }
            }
        }
    }

    /**
     * 1s 检查一次 ws状态 如果未连接则尝试连接
     */
    private suspend fun listenWsStatus() {
        // Never ends. A failed connect leaves wsSession null, and the attempt repeats after the 1
        // s delay.
        while (true) {
            if (wsSession?.isActive != true) {
                if (wsUrl.isNotEmpty()) {
                    wsSession = initWsClient(wsUrl);
                }
            }
            delay(1_000);
        }
    }

    /**
     * 发送日志到服务器
     */
    private suspend fun sendLogToServer(log: LogEntry) {
        try {
            // With no session the entry is dropped. Send errors are caught so the collector keeps
            // draining the channel.
            wsSession?.send(
                json.encodeToString(
                    log
                )
            )
        } catch (e: Throwable) {
            "发送失败$log $e"
        }

    }


    /**
     * Null until AppContext.app is set; then reads fall back to defaults and writes are skipped.
     */
    private fun useSp(): SharedPreferences? {
        return AppContext.app?.getSharedPreferences("logStatus", Context.MODE_PRIVATE);
    }

    /**
     * 写日志到文件
     */
    private fun writeToFile(log: LogEntry) {
        try {
            // The directory under Downloads/axchat/logs is created on demand for each write.
            val logDir =
                File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath}/axchat/logs");

            if (!logDir.isDirectory) {
                logDir.mkdirs();
            }
            val date = Date();
            // The file name follows the current date, so each day's entries go to their own file.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            val logFile = File(
                "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath}/axchat/logs",
                "log-${simpleDateFormat.format(date)}.txt"
            );
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            // The file is opened in append mode for each entry and closed by use, writing lines as
            // "[tag] LEVEL message".
            FileWriter(logFile, true).buffered().use { writer ->
                writer.append("[${log.tag}] ${log.logLevel.name} ${log.log}${'\n'}");
            };
        } catch (err: Throwable) {
            // 写入失败时忽略
        }
    }

}
