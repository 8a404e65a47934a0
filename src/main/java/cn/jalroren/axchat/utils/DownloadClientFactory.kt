/*
 * Builds a new Ktor client on the Android engine for downloads each time it is invoked. Every
 * request gets a fixed user agent and a language header, is logged through LogServer, shares
 * cookies within that client, and is retried on non-2xx statuses.
 */
package cn.jalroren.axchat.utils

import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.logger.LogServer
import torrirex.SSLHelper
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.HttpHeaders
import io.ktor.http.headers
import io.ktor.http.isSuccess
import java.util.Locale
import javax.net.ssl.HttpsURLConnection

/**
 * Ktor Factory
 */
internal val DownloadClientFactory: () -> HttpClient = {
    HttpClient(Android) {
        engine {
            // Configure Android engine
        }
        defaultRequest {
            headers.apply {
                append(
                    HttpHeaders.UserAgent,
                    " mobileIM "
                )
                // Uses the device locale's language when no user info is loaded or its app
                // language is null.
                append(
                    HttpHeaders.AcceptLanguage,
                    UserConstants.USER_INFO?.appLanguage ?: Locale.getDefault().language
                )
            }
        }

        // Add HTTP logging
        install(Logging) {
            logger = object : Logger {
                override fun log(message: String) {
                    LogServer.debug("HTTPRequest", message)
                }
            }
            level = LogLevel.ALL
        }
        install(HttpCookies)
        install(HttpRequestRetry) {
            maxRetries = 5
            // Any non-2xx status, 4xx included, triggers a retry, so one request can be sent up to
            // six times.
            retryIf { request, response ->
                !response.status.isSuccess()
            }
            // Receives the retry number, so the waits grow 1 s, 2 s, up to 5 s.
            delayMillis {
                it * 1000L
            }
        }
        engine {
            // TLS uses the SSLHelper socket factory; hostname checks keep the platform default.
            sslManager = {
                it.sslSocketFactory = SSLHelper.createSSLSocketFactory()
                it.hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
            }
        }

    }
}
