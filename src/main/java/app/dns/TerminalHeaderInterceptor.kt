/*
 * Adds Is-Client-Web, Client-Id and User-Agent headers to each outgoing OkHttp request, but never
 * overrides a header the request already carries. The User-Agent and Client-Id values are read
 * from TerminalInfoProvider on first use and then reused for the life of the interceptor.
 */
package app.dns

import app.auth.TerminalInfoProvider
import javax.inject.Inject
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

class TerminalHeaderInterceptor @Inject constructor(private val terminalInfo: TerminalInfoProvider) : Interceptor {


    /**
     * User-Agent 请求头
     */
    private val userAgentHeader by lazy { "User-Agent" to terminalInfo.userAgent }

    /**
     * Client-Id 请求头
     */
    private val clientIdHeader by lazy { "Client-Id" to terminalInfo.clientId }

    /**
     * Is-Client-Web 请求头
     */
    private val isClientWebHeader = "Is-Client-Web" to "on"

    private fun Headers.Builder.addHeaderIfAbsent(header: Pair<String, String>) {
        // Header names are matched case-insensitively by OkHttp, so an existing "user-agent" also
        // blocks the addition.
        if (this[header.first] == null) {
            add(header.first, header.second)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headers = request.headers.newBuilder().apply {
            addHeaderIfAbsent(isClientWebHeader)
            addHeaderIfAbsent(clientIdHeader)
            addHeaderIfAbsent(userAgentHeader)
        }
        // Only the headers are swapped. The method, URL and body of the original request are kept.
        return chain.proceed(
            chain.request().newBuilder().apply {
                headers(headers.build())
            }.build(),
        )
    }
}
