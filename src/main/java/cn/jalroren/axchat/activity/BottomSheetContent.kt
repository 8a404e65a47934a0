/*
 * Draws the body of a bottom sheet for received shared files, but only once fileStatus holds
 * DownloadState.Success; any other download state, or any target type other than the group or
 * search type, draws nothing. currentBottomSheetContentStatus picks between a group list and a
 * search screen. In both, picking a ConversationInfo passes the downloaded files and that
 * conversation to a send callable and then sets showSendDialog to true. Closing is shared state:
 * the close button, the search screen's close callback and the back handlers all run in scope,
 * clear showSendDialog and hide the sheet.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.data.SearchHistoryUiState
import cn.jalroren.axchat.data.SearchUiState
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.ui.search.screen.SearchScreen
import cn.jalroren.axchat.viewmodel.JsonListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import torrirex.ConversationInfo

/**
 * Holds the activity's states and callbacks so the sheet content can be drawn from a plain class,
 * reading each State afresh on every composition rather than copying its value.
 */
@OptIn(ExperimentalMaterial3Api::class)
class BottomSheetContent(
    private val context: Context,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val activity: FileShareReceiverActivity,
    private val imeManager: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val fileStatus: State<DownloadState>,
    private val currentBottomSheetContentStatus: MutableState<FileShareReceiverActivity.TargetType>,
    private val scope: CoroutineScope,
    private val showSendDialog: MutableState<Boolean>,
    private val groups: State<JsonListState>,
    private val all: State<SearchUiState>,
    private val message: State<SearchUiState>,
    private val group: State<SearchUiState>,
    private val contact: State<SearchUiState>,
) {
    /**
     * As an operator extension on ColumnScope declared inside this class, it can be called only
     * where both this object and a ColumnScope receiver are in scope, for example inside the sheet
     * content lambda of the scaffold.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        if (fileStatus.value is DownloadState.Success) {
            // The cast is repeated because State.value is an interface property, so the is-check
            // above cannot smart cast it.
            val files = (fileStatus.value as DownloadState.Success).files
            // Reading the MutableState here subscribes this composition, so a change of target
            // type swaps the branch on the next recomposition.
            val targetType = currentBottomSheetContentStatus.value
            when (targetType) {
                FileShareReceiverActivity.TargetType.GroupType -> {
                    Row(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        IconButton(
                            onClick = {
                                scope.launch {
                                    // hide() is a suspend function, hence the launch; the flag is
                                    // cleared first, and the sheet is hidden only if it is fully
                                    // Expanded, so a sheet in any other state is left as it is.
                                    showSendDialog.value = false
                                    if (bottomSheetScaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
                                        bottomSheetScaffoldState.bottomSheetState.hide()
                                    }
                                }
                            },
                            modifier = Modifier.size(30.dp)
                        ) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = null
                            )
                        }
                        Text("我的群组", color = Color.Black)
                    }
                    GroupPage(
                        context,
                        groups.value,
                        Modifier.fillMaxSize()
                    ) { info: ConversationInfo ->
                        SendToConversation(activity, files, showSendDialog)(info)
                        // The flag is set after the send callable has been created and invoked
                        // with info, so the true value follows the chosen conversation.
                        showSendDialog.value = true
                    }
                    // enabled is recomputed on each recomposition; when neither the dialog flag
                    // nor an expanded sheet applies, the handler is off and back presses go to the
                    // next handler instead.
                    BackHandler(
                        enabled = showSendDialog.value ||
                                bottomSheetScaffoldState.bottomSheetState.currentValue == SheetValue.Expanded,
                        onBack = {
                            scope.launch {
                                // Only the first matching case runs, so with the dialog flag set
                                // and the sheet expanded, the first back press only clears the
                                // flag and a second press hides the sheet.
                                when {
                                    showSendDialog.value -> {
                                        showSendDialog.value = false
                                    }
                                    bottomSheetScaffoldState.bottomSheetState.currentValue == SheetValue.Expanded -> {
                                        bottomSheetScaffoldState.bottomSheetState.hide()
                                    }
                                }
                            }
                        }
                    )
                }

                FileShareReceiverActivity.TargetType.SearchType -> {
                    // Arguments are positional, so their order must match SearchScreen's
                    // parameters; a new SearchHistoryUiState is built on every recomposition, and
                    // the two-argument callback ignores what it receives.
                    SearchScreen(
                        Modifier.fillMaxSize(),
                        activity.searchViewModelKt,
                        false,
                        ImConstants.isEnableGroup(),
                        false,
                        false,
                        SearchHistoryUiState(),
                        imeManager,
                        focusManager,
                        all.value,
                        message.value,
                        contact.value,
                        group.value,
                        { info: ConversationInfo ->
                            SendToSearchedConversation(activity, files, showSendDialog)(info)
                            showSendDialog.value = true
                        },
                        { _, _ -> },
                        {
                            // Unlike the group branch's close button, this callback hides the
                            // sheet without checking whether it is Expanded.
                            scope.launch {
                                showSendDialog.value = false
                                bottomSheetScaffoldState.bottomSheetState.hide()
                            }
                        }
                    )
                    // Same one-layer-per-press back order as the group branch: the dialog flag
                    // first, then the expanded sheet.
                    BackHandler(
                        enabled = showSendDialog.value ||
                                bottomSheetScaffoldState.bottomSheetState.currentValue == SheetValue.Expanded,
                        onBack = {
                            scope.launch {
                                when {
                                    showSendDialog.value -> {
                                        showSendDialog.value = false
                                    }
                                    bottomSheetScaffoldState.bottomSheetState.currentValue == SheetValue.Expanded -> {
                                        bottomSheetScaffoldState.bottomSheetState.hide()
                                    }
                                }
                            }
                        }
                    )
                }

                else -> {
                }
            }
        }
    }
}
