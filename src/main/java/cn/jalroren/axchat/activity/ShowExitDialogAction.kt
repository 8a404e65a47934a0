/*
 * Sets the given exit-dialog flag to true. Cancel in ExitDialogContent sets it back to false.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

// 显示退出登录对话框动作
private class ShowExitDialogAction(private val showExitDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showExitDialog.value = true
    }
}
