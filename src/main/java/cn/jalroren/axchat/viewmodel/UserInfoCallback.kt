/*
 * Forwards the user info and token unchanged to onSuccess; the wrapper adds no behaviour of its
 * own.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.model.UserInfo

class UserInfoCallback(
    private val onSuccess: (UserInfo, String) -> Unit
) : (UserInfo, String) -> Unit {
    override fun invoke(userInfo: UserInfo, token: String) {
        onSuccess(userInfo, token)
    }
}
