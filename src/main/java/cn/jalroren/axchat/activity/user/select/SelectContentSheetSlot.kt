/*
 * Supplies the content of the modal bottom sheet: the captured selection lists go to
 * BottomSheetContent, the close button hides the sheet through a launched coroutine, and the slots
 * click sets showRemoveAllDialog to true.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

internal class SelectContentSheetSlot(
    private val selectedUsers: SnapshotStateList<SelectItem>,
    private val selectUsers: SnapshotStateList<SelectItem>,
    private val selectDepartment: SnapshotStateList<SelectItem>,
    private val selectItems: SnapshotStateList<SelectItem>,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val showRemoveAllDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(it: ColumnScope) {
        // The hide action is recreated on every recomposition, while the dialog action is
        // remembered without keys, so it keeps the first showRemoveAllDialog state it saw even if
        // a later instance of this class passes a different one.
        BottomSheetContent(
            selectedUsers = selectedUsers,
            selectUsers = selectUsers,
            selectDepartment = selectDepartment,
            selectItems = selectItems,
            onCloseClick = BottomSheetHideAction(scope, modalBottomSheetState),
            onSlotsClick = remember { ShowRemoveAllDialogAction(showRemoveAllDialog) }
        )
    }
}
