/*
 * Handles a successful login by fetching configs in the model's coroutine scope before passing the
 * user and token on.
 */
package cn.jalroren.axchat.viewmodel

import androidx.lifecycle.viewModelScope
import cn.jalroren.axchat.im.model.UserInfo
import kotlinx.coroutines.launch

class PluginLoginCallback(
    private val model: SplashViewModel,
    private val onSuccess: (UserInfo, String) -> Unit,
    private val onGetConfigFailure: (Throwable) -> Unit,
) : (UserInfo, String) -> Unit {

    override fun invoke(userInfo: UserInfo, token: String) {
        model.viewModelScope.launch {
            // A config failure goes to onGetConfigFailure, and onSuccess does not run.
            model.getConfigs({
                // userInfo and token are captured from invoke and forwarded unchanged.
                onSuccess(userInfo, token)
            }) {
                onGetConfigFailure(it)
            }
        }
    }
}
