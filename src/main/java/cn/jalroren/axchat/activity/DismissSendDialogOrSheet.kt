/*
 * Handles a dismiss request in priority order. It closes an open send dialog, or else lowers a
 * fully expanded bottom sheet to partial height, or else finishes the activity.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DismissSendDialogOrSheet(
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val scope: CoroutineScope,
    private val activity: FileShareReceiverActivity,
    private val showSendDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (showSendDialog.value) {
            showSendDialog.value = false
        } else if (bottomSheetScaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
            // partialExpand suspends while the sheet animates, so it runs in the supplied
            // coroutine scope.
            scope.launch {
                bottomSheetScaffoldState.bottomSheetState.partialExpand()
            }
        } else {
            activity.finish()
        }
    }
}
