/*
 * Draws a red confirm label with no click ripple. Tapping it discards the current selection, hides
 * the dialog and then calls onBack to leave the screen.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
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

@Composable
internal fun SelectContent8_2(
    selectedUsers: SnapshotStateList<SelectItem>,
    selectUserViewModel: SelectUserViewModel,
    onBack: () -> Unit,
    showExistDialog: MutableState<Boolean>
) {
    Text(
        text = stringResource(R.string.sure),
        color = Color.Red,
        modifier = Modifier
            .padding(12.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Both the screen's list and the repository's selectedItems are cleared, so no
                // selected users carry over to a later visit.
                selectedUsers.clear()
                selectUserViewModel.selectRepo.selectedItems.clear()
                showExistDialog.value = false
                // onBack runs last, after the selection is cleared and the dialog flag is reset.
                onBack()
            }
    )
}
