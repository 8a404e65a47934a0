/*
 * Closes the send dialog, then moves the bottom sheet to its partially expanded state.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideSendDialogAndExpandSheet(
    private val scope: CoroutineScope,
    private val showSendDialog: MutableState<Boolean>,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
) : () -> Unit {
    override fun invoke() {
        showSendDialog.value = false
        // The flag changes at once, while the suspending sheet animation runs later in this scope.
        scope.launch {
            bottomSheetScaffoldState.bottomSheetState.partialExpand()
        }
    }
}
