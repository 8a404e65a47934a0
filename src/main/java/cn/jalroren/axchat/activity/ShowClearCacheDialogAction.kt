/*
 * A private callable that sets the given clear-cache dialog flag to true and never resets it.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

// 显示清除缓存对话框动作
private class ShowClearCacheDialogAction(private val showClearCacheDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showClearCacheDialog.value = true
    }
}
