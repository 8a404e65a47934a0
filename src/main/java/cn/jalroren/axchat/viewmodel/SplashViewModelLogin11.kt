/*
 * Serves as a login success callback. It launches getConfigs in the view model's scope and
 * forwards the user and token to onSuccess only once the configs load, while a config failure goes
 * to onGetConfigFailure.
 */
package cn.jalroren.axchat.viewmodel

import androidx.lifecycle.viewModelScope
import cn.jalroren.axchat.im.model.UserInfo
import kotlinx.coroutines.launch

class SplashViewModelLogin11(
    private val viewModel: SplashViewModel,
    private val onSuccess: (UserInfo, String) -> Unit,
    private val onGetConfigFailure: (Throwable) -> Unit
) : (UserInfo, String) -> Unit {

    override fun invoke(userInfo: UserInfo, accessToken: String) {

        viewModel.viewModelScope.launch {

            viewModel.getConfigs({
                onSuccess.invoke(userInfo, accessToken)
            }, onGetConfigFailure)
        }
    }
}
