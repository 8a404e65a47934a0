/*
 * Suspends while the given modal bottom sheet animates to hidden.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.material.ModalBottomSheetState

suspend fun hideBottomSheet(
    bottomSheetState: ModalBottomSheetState
) {
    bottomSheetState.hide()
}
