/*
 * Holds back a successful login until configs are fetched: the user and token reach onSuccess only
 * through getConfigs' success callback.
 */
package cn.jalroren.axchat.viewmodel

import androidx.lifecycle.viewModelScope
import cn.jalroren.axchat.im.model.UserInfo
import kotlinx.coroutines.launch

class LoginSuccessCallback(
    private val model: SplashViewModel,
    private val onSuccess: (UserInfo, String) -> Unit,
    private val onGetConfigFailure: (Throwable) -> Unit,
) : (UserInfo, String) -> Unit {

    override fun invoke(userInfo: UserInfo, token: String) {
        // invoke returns at once, and the fetch runs in the model's coroutine scope.
        model.viewModelScope.launch {
            model.getConfigs(
                { onSuccess(userInfo, token) },
                { onGetConfigFailure(it) }
            )
        }
    }
}
