// Stand-in for the native SSL proxy library's start configuration (see SSLProxyV2.kt).
package com.zentafen.android.sslproxy.api

class ProxyConfigs(
    val clientType: ClientType,
    val verifyServer: Boolean,
    val ssl: SSL,
    val auth: Auth,
) {
    sealed class ClientType {
        class HttpProxy : ClientType()
    }

    enum class SSL { TLS, TLCP }

    sealed class Auth {
        class Tickets(val callback: TicketsCallback) : Auth()
    }
}
