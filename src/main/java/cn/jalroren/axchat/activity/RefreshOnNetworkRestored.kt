/*
 * When the network goes from lost to available, re-announces a successful login for the current
 * user and refreshes the message list if it is showing; the caller-owned previous status detects
 * that edge and is updated each call.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.jalroren.axchat.data.NetWorkStatus
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.repo.getCurrentUserInfo
import cn.jalroren.axchat.ui.message.MessageFragment

internal suspend fun MainActivityKt.refreshOnNetworkRestored(
    beforeNetWorkStatus: MutableState<NetWorkStatus>,
    netWorkStatus: State<NetWorkStatus>,
) {
    if (beforeNetWorkStatus.value is NetWorkStatus.OnLost && netWorkStatus.value is NetWorkStatus.OnAvailable) {
        val userInfo = AppRepository.getCurrentUserInfo()
        // Any other result leaves the login state unchanged.
        if (userInfo is UserInfo) {
            // A null token becomes an empty string.
            LoginClientKt.changeState(LoginClientKt.LoginState2.LoginStateOnSuccess(userInfo, UserConstants.TOKEN ?: ""))
        }
        mainViewModel.clazzUtil.currentFragment.apply {
            (this as? MessageFragment)?.refreshConversationList()
        }
    }
    beforeNetWorkStatus.value = netWorkStatus.value
}
