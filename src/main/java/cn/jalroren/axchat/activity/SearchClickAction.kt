package cn.jalroren.axchat.activity

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The share screen's search box (used by FileShareReceiverContent): the sheet
 * switches to the search and opens in full; expand suspends while the sheet animates, so it
 * runs in a launched coroutine.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class SearchClickAction(
    private val scope: CoroutineScope,
    private val currentBottomSheetContentStatus: MutableState<FileShareReceiverActivity.TargetType>,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
) : () -> Unit {
    override fun invoke() {
        currentBottomSheetContentStatus.value = FileShareReceiverActivity.TargetType.SearchType
        scope.launch {
            bottomSheetScaffoldState.bottomSheetState.expand()
        }
    }
}
