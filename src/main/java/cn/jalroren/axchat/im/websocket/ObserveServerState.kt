/*
 * Drives the socket lifecycle, reacting whenever either the configured server address or the
 * requested control state changes. Each combined pair goes through one when: the notification and
 * count check schedules a disconnect, Close tears the client down, Open builds a fresh config and
 * client and opens it, and Init leaves the connection alone. disconnectJob and openConnectionJob
 * are cancelled before being replaced, so a newer pass supersedes the older job. Every branch
 * except the disconnect one re-runs initListener, listenNoticeMessage and listenSendTimeOut.
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.logger.LogServer
import torrirex.SSLHelper
import torrirex.ImConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal suspend fun IMSocket.observeServerState(scope: CoroutineScope) {
    combine(
        ImConstants.websocketServer,
        controlWsState
    ) { server, state -> server to state }.collect { (server, state) ->
        when {
            // Checked before state, so it wins even for Open; for example, notifications enabled
            // with count 0 opens no connection on this pass.
            ImConstants.isEnableApplicationNotification &&count <= 0 -> {
                disconnectJob?.cancel()
                disconnectJob = scope.launch(Dispatchers.IO) {
                    awaitDisconnect()
                }
                // Skips the listener setup at the end of the block.
                return@collect
            }

            state == SocketState.Close -> {
                // Close failures are only logged, so the listeners are still re-initialised below.
                runCatching {
                    openConnectionJob?.cancel()
                    webSocketClient?.close()
                }.onFailure { LogServer.error(it) }
                initListener()
                listenNoticeMessage()
                listenSendTimeOut()
                return@collect
            }

            // Init falls through to the listener setup at the end without touching the connection.
            state == SocketState.Init -> {}
            state == SocketState.Open -> {
                openConnectionJob?.cancel()
                // Runs on the collector's scope, not IO; any failure while building or opening is
                // logged and ends the job.
                openConnectionJob = scope.launch {
                    runCatching {
                        webSocketConfig = ImConfig().apply {
                            // Uses the server from this pass together with the current token.
                            url = "$server?token=${UserConstants.getToken()}"
                            sslSocketFactory = SSLHelper.createSSLSocketFactory()
                            this.server = server
                        }

                        // The token query parameter is left out of the log
                        LogServer.debug(
                            "WebSocketCI",
                            "创建websocket配置 url:${webSocketConfig?.url?.substringBefore("?token=")}"
                        )

                        // Forwards received messages to the socket
                        suspend fun onReceiveMsg(body: ChatBody, serverName: String) {
                            // The qualified call reaches the socket's onReceiveMsg; an unqualified
                            // call would resolve to this local function and recurse.
                            this@observeServerState.onReceiveMsg(body, serverName)
                        }

                        webSocketClient = KotlinWebSocketClient(
                            webSocketConfig,
                            onOpenHandler(),
                            onCloseHandler(),
                            onErrorHandler(),
                            ::onReceiveMsg,
                            onSendHandler(),
                        )
                        LogServer.debug(
                            "WebSocketCI",
                            "初始化websocket ${webSocketConfig?.server}"
                        )
                        // Child of openConnectionJob, so cancelling that job on a later Open or
                        // Close also stops monitoring; it starts before open() and runs alongside
                        // it.
                        launch {monitorSocket()  }
                        webSocketClient?.open()
                    }.onFailure { LogServer.error(it) }
                }
            }
        }

        // Reached only by the Init and Open branches.
        initListener()
        listenNoticeMessage()
        listenSendTimeOut()
    }
}
