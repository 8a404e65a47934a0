/*
 * Login success callback that publishes LoginStateOnSuccess with the user info and access token,
 * the state type delayedMainNavigation checks for.
 */
package cn.jalroren.axchat

import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.LoginClientKt.LoginState2
import cn.jalroren.axchat.im.model.UserInfo

internal object LoginSuccessCallback : (UserInfo, String) -> Unit {
    override fun invoke(userInfo: UserInfo, accessToken: String) {
        LoginClientKt.changeState(LoginState2.LoginStateOnSuccess(userInfo, accessToken))
    }

}
