/*
 * Composes the file-share receiver screen: four animated dialogs, a bottom-sheet scaffold with a
 * top bar, a sheet and main content, and a back handler. The class creates no state of its own. It
 * hands the same MutableState holders to several child composables, so a flag written by one
 * child, such as showSendDialog, shows or hides a dialog here on the next recomposition. The sheet
 * and main content both receive currentBottomSheetContentStatus and the scaffold state, so changes
 * made by one are seen by the other.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.components.remember.LoadState
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.data.SearchUiState
import cn.jalroren.axchat.im.LoginClientKt.LoginState2
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.viewmodel.JsonListState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class MainScreenContent(
    private val activity: FileShareReceiverActivity,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val showProcessDialog: MutableState<Boolean>,
    private val currentProcess: MutableState<FileShareReceiverActivity.UploadProcessData?>,
    private val showUploadSuccessDialog: MutableState<Boolean>,
    private val showSendDialog: MutableState<Boolean>,
    private val fileCount: MutableIntState,
    private val scope: CoroutineScope,
    private val context: Context,
    private val imeManager: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val fileStatus: State<DownloadState>,
    private val currentBottomSheetContentStatus: MutableState<FileShareReceiverActivity.TargetType>,
    private val groups: State<JsonListState>,
    private val all: State<SearchUiState>,
    private val message: State<SearchUiState>,
    private val group: State<SearchUiState>,
    private val contact: State<SearchUiState>,
    private val loginStatus: State<LoginState2>,
    private val recentUserStatus: State<LoadState>,
    private val configStatus: State<ConfigState>,
) {
    /**
     * Each dialog below is driven by a separate boolean source, so more than one can be visible at
     * a time.
     */
    @Composable
    fun Content() {
        // Visibility comes from ImConstants.isEnableSecret(), read on each recomposition, not from
        // a state flag held by this class.
        AnimatedVisibility(visible = ImConstants.isEnableSecret(), content = { ShareDisabledDialog(activity = activity).Content(this) })
        // The progress dialog reads currentProcess, which may be null while the dialog is visible.
        AnimatedVisibility(visible = showProcessDialog.value, content = { DialogContent(this, currentProcess = currentProcess) })
        // The success dialog only receives the activity; hiding it again depends on
        // showUploadSuccessDialog being cleared elsewhere.
        AnimatedVisibility(visible = showUploadSuccessDialog.value, content = { AnimatedDialogContent(activity = activity)(this) })
        // Needs both the flag and share data. If currentShareData is null, the dialog
        // stays hidden even while showSendDialog is true.
        AnimatedVisibility(visible = showSendDialog.value && activity.currentShareData != null,
            content = { FileShareReceiverDialogContent(showSendDialog = showSendDialog,
                activity = activity,
                fileCount = fileCount,
                scope = scope,
                showProcessDialog = showProcessDialog,
                showUploadSuccessDialog = showUploadSuccessDialog,
                currentProcess = currentProcess)(this) })
        // Reading bottomSheetState.currentValue inside composition makes the sheet recompose when
        // it settles. For example, Expanded gives 0.dp square corners, while PartiallyExpanded or
        // Hidden give 12.dp rounded corners.
        BottomSheetScaffold(
            sheetContainerColor = Color.White,
            scaffoldState = bottomSheetScaffoldState,
            topBar = { TopBarContent(fileCount = fileCount, activity = activity)() },
            sheetContent = { BottomSheetContent(
                context,
                bottomSheetScaffoldState = bottomSheetScaffoldState,
                currentBottomSheetContentStatus = currentBottomSheetContentStatus,
                activity = activity,
                fileStatus = fileStatus,
                imeManager = imeManager,
                groups = groups,
                all = all,
                message = message,
                group = group,
                contact = contact,
                focusManager = focusManager,
                scope = scope,
                showSendDialog = showSendDialog

            ).run { invoke() } }, sheetShape = RoundedCornerShape(
                if (bottomSheetScaffoldState.bottomSheetState.currentValue
                        == SheetValue.Expanded
                ) 0.dp
                else 12.dp
            ),
            sheetShadowElevation = 4.dp,
            content = { FileShareReceiverContent(
                scope = scope,
                currentBottomSheetContentStatus = currentBottomSheetContentStatus,
                bottomSheetScaffoldState = bottomSheetScaffoldState,
                loginStatus = loginStatus,
                fileStatus = fileStatus,
                recentUserStatus = recentUserStatus,
                fileCount = fileCount,
                configStatus = configStatus,
                activity = activity,
                showSendDialog = showSendDialog
            )(it) }
        )
        // While this content is composed, a back press goes to BackPressLambda and finishes the
        // activity. The default back navigation does not run.
        BackHandler(onBack = BackPressLambda(activity = activity))
    }
}
