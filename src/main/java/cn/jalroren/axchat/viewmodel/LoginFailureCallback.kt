/*
 * Logs the throwable's full stack trace at debug level under the SplashViewModel tag, then passes
 * the same throwable to onFailure.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.logger.LogServer

class LoginFailureCallback(
    private val onFailure: (Throwable) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        LogServer.debug("SplashViewModel", it.stackTraceToString())
        onFailure(it)
    }
}
