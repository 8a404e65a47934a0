/*
 * Config-success callback that ignores the JSONObject and calls onSuccess with the user and token
 * captured at construction.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.model.UserInfo
import com.alibaba.fastjson.JSONObject

class SplashViewModelLogin4111(
    private val onSuccess: (UserInfo, String) -> Unit,
    private val userInfo: UserInfo,
    private val token: String
) : (JSONObject) -> Unit {

    override fun invoke(it: JSONObject) {
        onSuccess.invoke(userInfo, token)
    }
}
