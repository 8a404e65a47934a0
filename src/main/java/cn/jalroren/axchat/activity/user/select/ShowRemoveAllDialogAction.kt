/*
 * No-argument callback that sets the shared dialog flag to true; calling it again while the flag
 * is already true has no further effect.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.MutableState

/**
 * 显示移除所有对话框
 */
internal class ShowRemoveAllDialogAction(
    private val showRemoveAllDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showRemoveAllDialog.value = true
    }
}
