/*
 * Renders the confirm option of the clear-selection dialog. A tap hides the bottom sheet, shows a
 * toast, deselects every selected item except the current user and closes the dialog. The sheet is
 * hidden in the caller's coroutine scope, so the click handler only starts that work and goes on
 * without waiting for it. The selection list and each item's selected flag are snapshot state, so
 * any composable reading them recomposes after the change.
 */
package cn.jalroren.axchat.activity.user.select

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.toast.enqueueToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SelectContentConfirmAction(
    private val scope: CoroutineScope,
    private val context: Context,
    private val selectedUsers: SnapshotStateList<SelectItem>,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val showRemoveAllDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        val confirm = stringResource(R.string.sure)
        val interactionSource = remember { MutableInteractionSource() }
        Text(
            text = confirm,
            modifier = Modifier
                .padding(12.dp)
                .clickable(interactionSource = interactionSource, indication = null) {
                    // hide() suspends until the sheet's animation ends, so it is launched rather
                    // than called inline in the click handler.
                    scope.launch {
                        modalBottomSheetState.hide()
                    }
                    context.getString(R.string.cleared_all_selected_member_and_department).enqueueToast()
                    // Flags are reset first on the items removed next, because they are no
                    // longer reachable through this list.
                    selectedUsers.forEach {
                        // Example: if the current user and two others are selected, the two others
                        // are unflagged and the current user stays flagged.
                        if (it.id != UserConstants.USER_INFO.id) it.selected.value = false
                    }
                    // Keep only the current user in the selection
                    selectedUsers.removeIf { it.id != UserConstants.USER_INFO.id }
                    showRemoveAllDialog.value = false
                },
            color = Color.Red
        )
    }
}
