/*
 * Shows or hides the sheet according to the flag, suspending until that state change completes.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.material.ModalBottomSheetState

suspend fun showOrHideSheet(show: Boolean, modalBottomSheetState: ModalBottomSheetState) =
    if (show) modalBottomSheetState.show() else modalBottomSheetState.hide()
