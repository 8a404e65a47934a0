/*
 * Runs a three-step dismiss. An open send dialog is closed first, then an expanded bottom sheet is
 * brought down to partial height, and the activity is finished only when neither applies.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DismissSendDialogOrSheet2(
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val scope: CoroutineScope,
    private val activity: FileShareReceiverActivity,
    private val showSendDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Each call handles only one step, so repeated calls move from closing the dialog to
        // lowering the sheet to finishing.
        if (showSendDialog.value) {
            showSendDialog.value = false
        } else if (bottomSheetScaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
            scope.launch {
                bottomSheetScaffoldState.bottomSheetState.partialExpand()
            }
        } else {
            activity.finish()
        }
    }
}
