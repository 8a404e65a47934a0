/*
 * Chooses the login path once config arrives: a non-empty login URL leads to H5 login, either
 * directly or when the user-info request fails; otherwise commonLogin runs.
 */
package cn.jalroren.axchat.viewmodel

import androidx.fragment.app.FragmentActivity
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.model.UserInfo
import com.alibaba.fastjson.JSONObject
import torrirex.AppConfig

class LoginConfigCallback(
    private val model: SplashViewModel,
    private val activity: FragmentActivity,
    private val onSuccess: (UserInfo, String) -> Unit,
    private val onGetConfigSuccess: () -> Unit,
    private val onGetConfigFailure: (Throwable) -> Unit,
) : (JSONObject) -> Unit {

    override fun invoke(it: JSONObject) {

        // splash.uri takes priority, and loginUrl is read only when it is null.
        val splashUrl = AppConfig.getValue("splash.uri", String::class.java)
        val loginUrl = if (splashUrl != null) {
            splashUrl
        } else {
            val uri = AppConfig.getValue("loginUrl", String::class.java)
            if (uri != null) {
                uri
            } else {
                null
            }
        }

        // An empty string counts as absent, so it also falls through to commonLogin.
        if (loginUrl != null && loginUrl.isNotEmpty()) {
            if (ImConstants.isDefaultAutoLogin().not()) {
                model.toH5Login(activity)
            } else {
                // With auto-login on, user info is requested first, and both failure lambdas
                // redirect to H5 login.
                model.requestUserInfo({ userInfo, token ->
                    onSuccess(userInfo, token)
                }, {
                    model.toH5Login(activity)
                }) {
                    //获取信息失败，跳登录
                    model.toH5Login(activity)
                }
            }

        } else {
            model.commonLogin(activity, onSuccess) {
                onGetConfigFailure(it)
            }
        }
        // Runs on every path, without waiting for the callbacks passed above.
        onGetConfigSuccess()
    }
}
