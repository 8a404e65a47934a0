/*
 * Adapts a DDOkHttpException failure callback to a general Throwable handler by forwarding the
 * exception unchanged.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.util.http.DDOkHttpException

class SplashViewModelGetConfigs4(private val onFailure: (Throwable) -> Unit) :
    (DDOkHttpException) -> Unit {
    override fun invoke(it: DDOkHttpException) {
        onFailure.invoke(it)
    }
}
