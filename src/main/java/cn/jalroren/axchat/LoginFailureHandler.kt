/*
 * Login failure callback that sets the shared login state to LoginStateOnFailure with a fixed
 * message and then logs the stack trace.
 */
package cn.jalroren.axchat

import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.LoginClientKt.LoginState2
import cn.jalroren.axchat.logger.LogServer

internal object LoginFailureHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        LoginClientKt.changeState(LoginState2.LoginStateOnFailure("登录失败"))
        LogServer.debug("SplashActivityKt", throwable.stackTraceToString())
    }

}
