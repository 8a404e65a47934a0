/*
 * Reloads repository data and refreshes the visible message list once per return from background
 * to foreground, found by comparing a stored previous status with the current one.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.jalroren.axchat.data.AppForegroundStatus
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.repo.loadData
import cn.jalroren.axchat.ui.message.MessageFragment

internal suspend fun MainActivityKt.refreshMessageListOnForeground(
    beforeAppForegroundStatus: MutableState<AppForegroundStatus>,
    appForegroundStatus: State<AppForegroundStatus>,
) {
    if (beforeAppForegroundStatus.value is AppForegroundStatus.Background && appForegroundStatus.value is AppForegroundStatus.Foreground) {
        AppRepository.loadData()
        (mainViewModel.clazzUtil.currentFragment as? MessageFragment)?.apply {
            refreshConversationList()
        }
    }
    // Updated on every call so a repeated Foreground value does not reload again.
    beforeAppForegroundStatus.value = appForegroundStatus.value
}
