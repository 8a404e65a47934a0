// Stand-in for the SDK's native SSL proxy library (com.zentafen.android.sslproxy, libsslproxy/
// libtun2sslp), which no registry serves: only the members the app calls. No proxy runs: start
// reports the proxy as started (event 11) and stop as stopped (event 14) to the event callback.
package com.zentafen.android.sslproxy.api

import android.content.Context
import xyz.liut.logcat.LogLevel

object SSLProxyV2 {
    private var callback: SSLProxyEventCallback? = null
    private var running = false

    @JvmStatic
    fun init(context: Context) = Unit

    @JvmStatic
    fun setEventCallback(callback: SSLProxyEventCallback?) {
        this.callback = callback
    }

    @JvmStatic
    fun start(configs: ProxyConfigs, policies: List<PolicyItem>) {
        running = true
        callback?.onEvent(11, "started")
    }

    @JvmStatic
    fun stop() {
        if (running) callback?.onEvent(14, "stopped")
        running = false
    }

    @JvmStatic
    fun release() {
        running = false
        callback = null
    }

    @JvmStatic
    fun enableSSLProxyLogcat(level: String, logDir: String) = Unit

    @JvmStatic
    fun enableSdkLogcat(level: LogLevel, printer: (LogLevel, String, String) -> Unit) = Unit
}
