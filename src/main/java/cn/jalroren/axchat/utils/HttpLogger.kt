/*
 * Forwards each Ktor client log message to LogServer at debug level under "HTTPRequest".
 */
package cn.jalroren.axchat.utils

import cn.jalroren.axchat.logger.LogServer
import io.ktor.client.plugins.logging.Logger

class HttpLogger : Logger {
    override fun log(message: String) {
        LogServer.debug("HTTPRequest", message)
    }
}
