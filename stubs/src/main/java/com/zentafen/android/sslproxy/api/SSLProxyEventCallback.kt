// Stand-in for the native SSL proxy library's event callback (see SSLProxyV2.kt).
package com.zentafen.android.sslproxy.api

interface SSLProxyEventCallback {
    fun onEvent(event: Int, msg: String)
}
