/*
 * Sets up the OkHttp-backed Ktor client for the websocket connection. It installs WebSockets and
 * adds user-agent, bearer-token and language headers. It also sets a 20-second ping interval.
 * Custom TLS from KotlinWebSocketClient.config is applied only when both parts are present.
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.im.constants.UserConstants
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.X509TrustManager

internal class WsClientConfigurer(private val client: KotlinWebSocketClient) :
    (HttpClientConfig<OkHttpConfig>) -> Unit {

    override fun invoke(httpClient: HttpClientConfig<OkHttpConfig>) {
        httpClient.install(WebSockets)
        httpClient.defaultRequest {
            header(HttpHeaders.UserAgent, " mobileIM ")
            header(HttpHeaders.Authorization, "Bearer ${UserConstants.getToken()}")
            header(
                HttpHeaders.AcceptLanguage, UserConstants.USER_INFO?.appLanguage
                    ?: Locale.getDefault().language
            )
        }

        // No timeouts or retries are set here, so OkHttp defaults apply. The 20-second ping keeps
        // the socket active, and OkHttp fails the socket when a pong does not arrive.
        httpClient.engine {
            config {
                pingInterval(20, TimeUnit.SECONDS)
                // A trust manager that is not X509 becomes null, which leaves the engine's default
                // TLS in place.
                val trustManger = client.config?.trustManager as? X509TrustManager
                val socketFactory = client.config?.sslSocketFactory
                if (socketFactory != null && trustManger != null) {
                    sslSocketFactory(socketFactory, trustManger)
                }
            }
        }
    }
}
