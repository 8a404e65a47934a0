/*
 * Gives a click handler a plain no-argument callback that closes the sheet by launching the
 * suspending ModalBottomSheetState.hide in the captured coroutine scope.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BottomSheetHideAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch { modalBottomSheetState.hide() }
    }
}
