/*
 * Builds a new Ktor HttpClient on the Android engine each time the provider object is invoked as a
 * function. Default headers add the user token, a UTF-8 charset and a language preference to every
 * request, and responses pass through HttpCallValidatorInstaller. Requests that throw are retried
 * with growing waits, and the method, URL and status of each call are logged to LogServer through
 * HttpLogger. Bodies use kotlinx JSON or Gson, and WebSocket frames are converted with globalJson.
 */
package cn.jalroren.axchat.utils

import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.logger.LogServer
import torrirex.SSLHelper
import io.ktor.serialization.kotlinx.KotlinxWebsocketSerializationConverter
import io.ktor.client.engine.android.Android
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.serialization.gson.gson
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import java.util.Locale
import kotlin.time.Duration.Companion.seconds

object HttpClientProvider : () -> HttpClient {

    override fun invoke(): HttpClient {
        return HttpClient(Android) {
            HttpResponseValidator(HttpCallValidatorInstaller)
            defaultRequest {
                header(HttpHeaders.UserAgent, "mobileIM")
                // defaultRequest runs once per request, so the token is read each time a request
                // is built rather than once when the client is created.
                header(HttpHeaders.Authorization, "Bearer ${UserConstants.getToken()}")
                header(HttpHeaders.AcceptCharset, Charsets.UTF_8)
                // Prefers the signed-in user's app language and falls back to the device locale.
                header(
                    HttpHeaders.AcceptLanguage,
                    UserConstants.USER_INFO?.appLanguage ?: Locale.getDefault().language ?: "zh"
                )
            } //全局请求拦截器
            install(Logging) {
                logger = HttpLogger()
                // INFO logs only the method, URL and status of each request and response.
                level = LogLevel.INFO
            }
            install(HttpCookies)
            // With 20 retries and n-second waits, a request that fails every attempt spends
            // 1+2+…+20 = 210 seconds in delays alone.
            install(HttpRequestRetry) {
                maxRetries = 20 // 重试次数
                retryOnExceptionIf { request, cause ->
                    // 出现异常时总是重试，并记录请求信息
                    LogServer.debug("HttpClient", "异常重试:${request.method.value} -> ${request.url} -> $cause")
                    true
                }
                // 第 n 次重试前等待 n 秒
                delayMillis { retry ->
                    retry * 1000L
                }
            }
            install(ContentNegotiation) {
                // Unknown response fields are skipped, and null properties are left out of encoded
                // output instead of being written as null.
                json(Json {
                    ignoreUnknownKeys = true
                    explicitNulls = false
                })
                gson {
                    setPrettyPrinting()
                }
            }
            // Connecting and socket inactivity are each limited to 5 s, and the full request to 20
            // s.
            install(HttpTimeout) {
                val socketTimeout = 5000L
                connectTimeoutMillis = socketTimeout
                socketTimeoutMillis = socketTimeout
                requestTimeoutMillis = 20000L
            }
            engine {
                // Every HTTPS connection uses the socket factory and hostname verifier from
                // SSLHelper instead of the engine defaults.
                sslManager = {
                    it.sslSocketFactory = SSLHelper.createSSLSocketFactory()
                    it.hostnameVerifier = SSLHelper.HostnameVerifierImpl()
                }
            }
            install(WebSockets) {
                // Sends a ping every 5000 ms.
                pingInterval = 5.seconds.inWholeMilliseconds
                contentConverter = KotlinxWebsocketSerializationConverter(globalJson)
            }
        }
    }
}
