// Stand-in for the native SSL proxy library's ticket callback (see SSLProxyV2.kt).
package com.zentafen.android.sslproxy.api

interface TicketsCallback {
    fun getTicket(addr: String): String
}
