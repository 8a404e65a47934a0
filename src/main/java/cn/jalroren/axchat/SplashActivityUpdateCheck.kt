/*
 * When the update state is Show, this starts an IO coroutine for the update download and, without
 * waiting for it, checks for an already downloaded package of the new version; any other state
 * does nothing.
 */
package cn.jalroren.axchat

import androidx.compose.runtime.State
import cn.jalroren.axchat.viewmodel.UpdateDialogState
import cn.jalroren.axchat.repo.AppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.checkUpdateDialog(
    splash: SplashActivityNew,
    showUpdateDialog: State<UpdateDialogState>
) {
    if (showUpdateDialog.value is UpdateDialogState.Show) {
        // 处理下载逻辑
        // 调用下载函数
        launch(
            Dispatchers.IO
        ) {
            splash.versionUtilKt.updateWithoutPermission(splash, AppRepository.configState)
        }
        // This runs as soon as launch returns, so it runs alongside the IO download rather than
        // after it.
        splash.versionUtilKt.checkDownloadedPkg(
            splash,
            (showUpdateDialog.value as UpdateDialogState.Show).newVersion
        )
    }
}
