/*
 * Configures Ktor response validation so that each failure is logged with its stack trace, and a
 * 401 clears stored state and sends the user to login.
 */
package cn.jalroren.axchat.utils

import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.repo.AppRepository
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.http.HttpStatusCode

internal val HttpCallValidatorInstaller: HttpCallValidator.Config.() -> Unit = {
    handleResponseExceptionWithRequest { cause, _ ->
        LogServer.debug("HTTPClient", "异常:" + cause.stackTraceToString())
        // Only ClientRequestException (4xx) is inspected, and other failures are just logged.
        when {
            // 如果是请求异常则处理请求异常并且不再抛出异常
            cause is ClientRequestException -> {
                when (cause.response.status) {
                    HttpStatusCode.Unauthorized -> {
                        AppRepository.clearAndToLogin()
                    }

                    else -> Unit
                }

            }
        }
    }
}
