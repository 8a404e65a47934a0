/*
 * Fetches the chat server's config.json as raw bytes through Ktor's Android engine and wraps any
 * failure in a Result. The client comes from an interface property getter, so every access builds
 * a new HttpClient with short timeouts, one retry on timeouts, and default language and user-agent
 * headers.
 */
package cn.jalroren.axchat.interfaces

import torrirex.AppContext
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.logger.LogServer
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import kotlinx.coroutines.TimeoutCancellationException

interface GetConfigService {

    suspend fun getConfig(): Result<ByteArray>

    /**
     * Declared with a getter, so each read, including each getConfig call, constructs a separate
     * client.
     */
    val httpClient: HttpClient
        get() = HttpClient(Android) {
            engine {
                connectTimeout = 2_000
                socketTimeout = 2_500
            }
            install(HttpRequestRetry) {
                // At most one retry, so two attempts in all, and only for
                // TimeoutCancellationException; every exception is logged before deciding.
                retryOnExceptionIf(1) { _, throwable ->
                    LogServer.debug("HttpRequest", throwable.stackTraceToString())
                    throwable is TimeoutCancellationException
                }
            }
            defaultRequest {
                // Prefers the logged-in user's app language; with no user info it falls back to
                // the first system locale's language.
                header(HttpHeaders.AcceptLanguage, UserConstants.USER_INFO?.appLanguage ?: AppContext.getApp().resources.configuration.locales.get(0).language)
                header(HttpHeaders.UserAgent, "mobileIM")
            }
        }

    companion object {
        operator fun invoke(): GetConfigService = object : GetConfigService {
            override suspend fun getConfig(): Result<ByteArray> {
                // Exceptions from the request or from reading the body become Result.failure
                // instead of propagating.
                return runCatching {
                    httpClient.get("${ImConstants.chatServer}/config.json").body<ByteArray>()
                }
            }
        }
    }
}
