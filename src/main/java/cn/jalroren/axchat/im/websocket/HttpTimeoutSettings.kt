/*
 * Ktor HttpTimeout settings exposed as checkMessageSendStatusTimeout: a request configured with
 * them gets 5000 ms for the whole request and 5000 ms to connect.
 */
package cn.jalroren.axchat.im.websocket

import io.ktor.client.plugins.HttpTimeout

private object HttpTimeoutSettings : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        timeout.requestTimeoutMillis = 5000
        timeout.connectTimeoutMillis = 5000
    }

}

internal val checkMessageSendStatusTimeout: (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit =
    HttpTimeoutSettings
