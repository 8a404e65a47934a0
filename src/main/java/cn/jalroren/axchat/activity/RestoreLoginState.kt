/*
 * Re-announces a successful login from the stored current user and token, skipping it when the
 * repository returns no UserInfo; a null token is sent as empty.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.repo.getCurrentUserInfo

internal suspend fun restoreLoginState() {
    val userInfo = AppRepository.getCurrentUserInfo()
    if (userInfo is UserInfo) {
        LoginClientKt.changeState(LoginClientKt.LoginState2.LoginStateOnSuccess(userInfo, UserConstants.TOKEN ?: ""))
    }
}
