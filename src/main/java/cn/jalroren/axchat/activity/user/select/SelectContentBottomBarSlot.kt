/*
 * Holds everything the selection page's bottom bar needs and, when composed, passes it to
 * BottomBar, building the checked-change callback from the sheet state and coroutine scope and
 * giving text changes a callback that ignores them.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

/**
 * 选择页面的底部栏
 */
internal class SelectContentBottomBarSlot(
    private val modalBottomSheetState: ModalBottomSheetState,
    private val maxSelectSize: Int,
    private val selectUsers: SnapshotStateList<SelectItem>,
    private val selectDepartment: SnapshotStateList<SelectItem>,
    private val selectItems: SnapshotStateList<SelectItem>,
    private val selectCount: Int,
    private val onMaxSelect: (String) -> Unit,
    private val onBack: () -> Unit,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        // isVisible is read from modalBottomSheetState during composition, so the bar recomposes
        // when the sheet opens or closes; a new BottomBarCheckedChange is built on every
        // recomposition, and selectCount is a plain Int fixed at construction, unlike the snapshot
        // lists, so a changed count needs a new slot instance.
        BottomBar(
            isVisible = modalBottomSheetState.isVisible,
            onCheckedChange = BottomBarCheckedChange(scope, modalBottomSheetState),
            maxSelectSize = maxSelectSize,
            selectUsers = selectUsers,
            selectDepartment = selectDepartment,
            selectItems = selectItems,
            selectCount = selectCount,
            onMaxSelect = onMaxSelect,
            onBack = onBack,
            onTextChange = NoOpStringCallback
        )
    }
}
