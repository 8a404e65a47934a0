/*
 * Suspends until the given Material modal bottom sheet finishes hiding, so it must be called from
 * a coroutine.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideModalBottomSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.hide()
}
