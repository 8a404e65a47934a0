package cn.jalroren.axchat.viewmodel

import androidx.lifecycle.viewModelScope
import cn.jalroren.axchat.im.model.UserInfo
import kotlinx.coroutines.launch

class PluginLoginCallback(
    private val model: SplashViewModel,
    private val onSuccess: (UserInfo, String) -> Unit,
) : (UserInfo, String) -> Unit {

    override fun invoke(userInfo: UserInfo, token: String) {
        model.viewModelScope.launch {
            // A config failure is ignored, so onSuccess never runs and nothing is notified.
            model.getConfigs({
                onSuccess(userInfo, token)
            }) {
            }
        }
    }
}
