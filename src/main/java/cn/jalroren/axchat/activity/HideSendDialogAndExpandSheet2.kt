/*
 * Hides the send dialog and then animates the bottom sheet to its partially expanded state.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideSendDialogAndExpandSheet2(
    private val scope: CoroutineScope,
    private val showSendDialog: MutableState<Boolean>,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
) : () -> Unit {
    override fun invoke() {
        showSendDialog.value = false
        // partialExpand suspends, so it is launched here rather than awaited, and the method
        // returns immediately.
        scope.launch {
            bottomSheetScaffoldState.bottomSheetState.partialExpand()
        }
    }
}
