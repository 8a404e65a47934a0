/*
 * Sets up the OkHttp-backed Ktor HTTP client as a configuration block. Non-2xx responses throw,
 * and response failures are logged. Bodies are converted with Gson, and every request carries
 * user-agent, bearer-token and language headers. Failed requests are retried, and OkHttp timeouts
 * are set. TLS comes from the owning KotlinWebSocketClient's config, and is applied only when both
 * a socket factory and an X509 trust manager exist.
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.logger.LogServer
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.gson.gson
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.X509TrustManager

internal class HttpClientConfigurer(private val client: KotlinWebSocketClient) :
    (HttpClientConfig<OkHttpConfig>) -> Unit {

    override fun invoke(httpClient: HttpClientConfig<OkHttpConfig>) {
        // With expectSuccess on, any non-2xx status becomes an exception after the validator below
        // runs.
        httpClient.expectSuccess = true
        httpClient.HttpResponseValidator {
            validateResponse { response ->
                if (response.status == HttpStatusCode.Unauthorized) {
                    LogServer.debug("WebSocketCI", "未认证")
                }
            }
            // Logs the stack trace without swallowing the exception, so the caller still sees the
            // failure.
            handleResponseExceptionWithRequest { exception, request ->
                LogServer.debug("HTTPClient", "异常:${exception.stackTraceToString()}")
            }
        }

        httpClient.install(ContentNegotiation) {
            gson {
                setPrettyPrinting()
            }
        }
        // Ktor runs this block for each request, so token or language changes are picked up
        // without rebuilding the client.
        httpClient.defaultRequest {
            header(HttpHeaders.UserAgent, "mobileIM")
            header(HttpHeaders.Authorization, "Bearer ${UserConstants.getToken()}")
            // Falls back to the device language when USER_INFO or its appLanguage is null.
            header(
                HttpHeaders.AcceptLanguage, UserConstants.USER_INFO?.appLanguage
                    ?: Locale.getDefault().language
            )
        }

        httpClient.install(HttpRequestRetry) {
            // Four retries means at most five attempts per request.
            maxRetries = 4

            retryOnExceptionIf { request, cause ->
                LogServer.debug("retryOnExceptionIf", "抛出异常${cause.javaClass.name} ${cause.localizedMessage}")
                // Returning true retries every exception, whatever its type.
                true
            }
        }


        httpClient.engine {
            config {
                retryOnConnectionFailure(true)
                pingInterval(20, TimeUnit.SECONDS)
                callTimeout(15, TimeUnit.SECONDS)
                readTimeout(15, TimeUnit.SECONDS)
                // The safe cast drops a non-X509 trust manager, and the default TLS setup is then
                // kept.
                val trustManger = client.config?.trustManager as? X509TrustManager
                val socketFactory = client.config?.sslSocketFactory
                if (socketFactory != null && trustManger != null) {
                    sslSocketFactory(socketFactory, trustManger)
                }
            }
        }
    }
}
