/*
 * Applies a websocket user-update payload to the signed-in user. It scans the users array for the
 * current user's entry and replaces the stored user info. It then re-emits the success login state
 * with a cache-busting avatar URL. Finally it syncs the saved language and triggers a locale
 * change when it differs.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.activity.MainActivityKt
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.LoginClientKt.LoginState2.LoginStateOnSuccess
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.utils.SpUtils
import com.alibaba.fastjson.JSONObject

internal suspend fun updateUserFromWs(content: Map<String, Any>) {
    val jobj = JSONObject(content)
    // A missing users array ends the update silently.
    val users = jobj.getJSONArray("users")?.toJavaList(JSONObject::class.java) ?: return
    for (user in users) {
        val userid = user.getString("id") ?: continue
        // If USER_INFO is null, every entry fails this check and nothing is applied.
        if (userid != UserConstants.USER_INFO?.id) {
            continue
        }
        var id = user.getString("appLanguage")
        val userInfo = user.toJavaObject(UserInfo::class.java)
        if (userInfo != null) {
            LoginClientKt.currentLoginState()?.let { oldState ->
                if (oldState is LoginStateOnSuccess) {
                    UserConstants.USER_INFO = userInfo
                    val accessToken = oldState.accessToken
                    // Append a timestamp so the changed avatar is loaded again instead of the cached one
                    userInfo.avatar.run {
                        // For example, "a.png" becomes "a.png?v=<millis>" and "a.png?s=1" becomes
                        // "a.png?s=1&v=<millis>".
                        userInfo.avatar += if (contains("?")) {
                            "&v=${System.currentTimeMillis()}"
                        } else {
                            "?v=${System.currentTimeMillis()}"
                        }
                    }
                    LoginClientKt.changeState(LoginStateOnSuccess(userInfo, accessToken))
                }
            }
        }
        LogServer.debug("MainViewModel", "ws发来的app语言:$id")
        val appId = SpUtils.readString("userLanguage")
        // The first stored value is saved here, but appId stays null. So any non-null id also
        // triggers the locale change below.
        if (appId == null) {
            SpUtils.save("userLanguage", id)
        }
        if (id != null && appId != id) {
            BaseActivity.onLocaleChanged(id)
            MainActivityKt.mainActivityKt?.onLanguageChange(id)
        }
        // Only the first matching entry is processed.
        break
    }
}
