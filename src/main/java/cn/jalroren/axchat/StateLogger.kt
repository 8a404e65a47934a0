/*
 * Writes one multi-line debug snapshot of the splash screen's states. It logs the runtime class
 * name of the login, config, privacy-dialog and update-dialog states, plus the config's data.
 */
package cn.jalroren.axchat

import androidx.compose.runtime.State
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.im.LoginClientKt.LoginState2
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.viewmodel.DialogState
import cn.jalroren.axchat.viewmodel.UpdateDialogState

internal suspend fun stateLogger(
    loginState: State<LoginState2>,
    configState: State<ConfigState>,
    showPrivacyDialogState: State<DialogState>,
    showUpdateDialog: State<UpdateDialogState>
) {
    // trimIndent removes the shared leading whitespace so the rows sit flush left. The config row
    // prints the data itself, not a class name.
    LogServer.debug(
        "SplashActivity", """
                       ===>
                       登录状态             => ${loginState.value.javaClass.name}
                       配置获取状态          => ${configState.value.javaClass.name}
                       配置：                  ${configState.value.data}
                       隐私政策对话框状态     => ${showPrivacyDialogState.value.javaClass.name}
                       更新对话框状态        => ${showUpdateDialog.value.javaClass.name}
                       ===>""".trimIndent()
    )
}
