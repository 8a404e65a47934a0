/*
 * Login error callback that logs the throwable's full stack trace at debug level, then queues the
 * localized network-error retry toast.
 */
package cn.jalroren.axchat

import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.toast.enqueueToast

internal object LoginErrorToast : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        LogServer.debug("SplashActivityKt", throwable.stackTraceToString() ?: "")
        App.instance.getString(R.string.network_error_plz_retry).enqueueToast()
    }

}
