/*
 * Streams audio bytes to a realtime speech translation WebSocket and reports recognized text
 * through the listener callbacks. init must run first: it stores the listener and builds the START
 * frame. start opens the session, sends the START frame and reads past the server's first reply,
 * then runs two coroutines: one parses incoming JSON text frames and one drains sendChannel into
 * the socket. sendAudioToSpelling and finish only queue bytes into sendChannel, while finStr
 * collects finished sentences until clearHistory resets it.
 */
package cn.jalroren.axchat.spelling.baidu

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import torrirex.MessageCallbacks
import torrirex.SpellingService
import torrirex.SpellingStatus
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketSession
import io.ktor.websocket.readText
import io.ktor.websocket.send
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class BaiduSpellingService :SpellingService {
    /**
     * With SupervisorJob, a failing child coroutine does not cancel the scope, so later start
     * calls can still launch.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    internal lateinit var spellingStatusListener: MessageCallbacks
    /**
     * Holds up to 200 pending payloads; producers use trySend, so a payload is dropped rather than
     * waited on once the buffer is full.
     */
    internal  val sendChannel = Channel<ByteArray>(200, BufferOverflow.SUSPEND)
    private val wsClient by lazy {
        HttpClient(OkHttp) {
            install(WebSockets) {
                // 配置WebSocket相关参数
                pingInterval = 1000
            }
        }
    }

    internal var wsSession: WebSocketSession? = null

    private var appId = ""

    private var appKey = ""

    private var currentLanguage:String = "en"

    /**
     * Filled by init; both from and to take the source language.
     */
    private val firstFrame = mutableMapOf<String, Any>()
    private val finishFrame = mapOf("type" to "FINISH")

    override fun getGson(): Gson {
        return super.getGson()
    }

    override fun init(
        id: String,
        key: String,
        secretKey: String,
        currentLanguage: String,
        destLanguage: String,
        spellingStatusListener: MessageCallbacks
    ) {
        appId = id
        appKey = key
        this.currentLanguage = currentLanguage
        this.spellingStatusListener = spellingStatusListener


       firstFrame["type"] = "START"
        firstFrame["from"] = currentLanguage
        firstFrame["to"] = currentLanguage
        firstFrame["sampling_rate"] = 16000
        firstFrame["app_id"] = id
        firstFrame["app_key"] = key
        firstFrame["return_target_tts"] = false
    }

    override fun finish() {
        // The FINISH JSON goes through the same channel as audio, so it is sent after any chunks
        // already queued.
        val toJson = getGson().toJson(finishFrame)
        sendChannel.trySend(toJson.toByteArray())
    }

    override fun start() {
        // Stops the previous loops and session first, so two send loops never drain the same
        // channel.
        receiveJob?.cancel()
        sendJob?.cancel()
        wsSession?.cancel()
        scope.launch {
            try {
                val msgUrl = "wss://aip.baidubce.com/ws/realtime_speech_trans"

                wsSession = wsClient.webSocketSession(msgUrl)
                wsSession?.send(getGson().toJson(firstFrame))
                // the server's first frame is read and not used
                wsSession?.incoming?.receiveCatching()

                receiveJob = launch(context = Dispatchers.IO) {
                    wsSession?.incoming?.receiveAsFlow()?.collect {
                        when (it) {
                            is Frame.Text -> {
                                val messageMap =
                                    JSON.parseObject(it.readText())
                                // Only messages with code 0 are read; any other code is ignored.
                                if (messageMap.getInteger("code")==0){
                                    val result = messageMap.getJSONObject("data")?.getJSONObject("result")
                                    val message = result?.getString("asr") ?: ""
                                    val type = result?.getString("type")
                                    if (type=="MID"){
                                        // A MID result is a partial one, shown after the finished
                                        // text, e.g. finStr "Hi. " plus asr "how a" gives "Hi. how
                                        // a".
                                        spellingStatusListener.onReceiveTransferMsg.invoke(finStr+message)
                                    }
                                    if (type=="FIN"){
                                        val sentence = result?.getString("sentence") ?: ""
                                        // A FIN result adds its sentence to finStr for good, and
                                        // the listener gets the whole text so far.
                                        finStr += sentence
                                        spellingStatusListener.onReceiveFinalTransferMsg.invoke(finStr)
                                    }
                                }

                            }

                            else -> {}
                        }
                    }
                }


                sendJob = launch(Dispatchers.IO) {
                    for (bytes in sendChannel) {
                        wsSession?.send(bytes)
                    }
                }

                // The coroutine stays here while the send loop runs; only after that loop ends is
                // the receive loop cancelled.
                sendJob?.join()
                receiveJob?.cancelAndJoin()
            } catch (e: Throwable) {
                // Before init there is no listener to tell.
                if (::spellingStatusListener.isInitialized) spellingStatusListener.onInitStatus(SpellingStatus.Failed)
            }
        }
    }

    override fun clearHistory() {
        finish()
        wsSession?.cancel()
         // Empties the collected text, so later results start from an empty string.
         finStr = ""
    }


    private var receiveJob: Job? = null
    private var sendJob: Job? = null
    internal var finStr:String = ""



    override suspend fun sendAudioToSpelling(byteArray: ByteArray) {
        // trySend does not suspend, so this returns at once even when the chunk is dropped because
        // the buffer is full.
        sendChannel.trySend(byteArray)
    }

}
