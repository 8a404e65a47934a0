/*
 * Reacts to a user-info request error by retrying through the model's commonLogin, relaying its
 * user and token to onSuccess and its failures to onGetUserInfoFailure.
 */
package cn.jalroren.axchat.viewmodel

import androidx.fragment.app.FragmentActivity
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.im.util.http.DDOkHttpException

class GetUserInfoFailureHandler(
    private val model: SplashViewModel,
    private val activity: FragmentActivity,
    private val onGetUserInfoFailure: (Throwable) -> Unit,
    private val onSuccess: (UserInfo, String) -> Unit,
) : (DDOkHttpException) -> Unit {

    /**
     * The exception's details go unused.
     */
    override fun invoke(it: DDOkHttpException) {
        model.commonLogin(activity, { userInfo, token ->
            onSuccess(userInfo, token)
        }, onGetUserInfoFailure)
    }
}
