/*
 * Adapts the bottom bar's checked-state callback to suspending sheet code by launching a coroutine
 * in the captured scope.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 底部栏选中状态变化回调，但内部使用的是一个新的lambda实例
 */
internal class BottomBarCheckedChange(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // launch returns at once, and showOrHideSheet runs later with the checked flag and sheet
        // state, so quick toggles may start overlapping coroutines.
        scope.launch {
            showOrHideSheet(checked, modalBottomSheetState)
        }
    }
}
