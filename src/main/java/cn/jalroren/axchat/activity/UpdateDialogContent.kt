/*
 * Shows the update dialog only once the version check has received a version. The dialog's buttons
 * are wired to the view model and to the activity's version utility. invoke reads the check
 * result, the download progress and the config state, so the dialog follows each change.
 */
package cn.jalroren.axchat.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.utils.VersionUtilKt
import cn.jalroren.axchat.utils.DownloadUpdateDialog
import cn.jalroren.axchat.viewmodel.VersionCheckState

internal class UpdateDialogContent(
    val mainActivity: MainActivityKt,
    private val updateDialogState: State<VersionCheckState>,
    private val downloadUpdateState: State<VersionUtilKt.UpdateState>,
    private val showUpdateDialog: MutableState<Boolean>,
    private val configState: State<ConfigState>
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        if (updateDialogState.value is VersionCheckState.OnReceive) {
            val versionInfo = updateDialogState.value
            // This safe cast repeats the check above. A missing name or log becomes empty text,
            // and a null requireUpdate counts as not mandatory.
            val versionUiData = (versionInfo as? VersionCheckState.OnReceive)?.version
            // Closing clears both the view model state and the local show flag. Download calls
            // updateWithPermission with the current config and the activity's lifecycle scope.
            // Install passes the given value to installApp.
            DownloadUpdateDialog(
                context = mainActivity,
                newVersion = versionUiData?.versionName.orEmpty(),
                text = versionUiData?.updateLog.orEmpty(),
                updateState = downloadUpdateState.value,
                isMustUpdate = versionUiData?.requireUpdate == true,
                onCloseDialog = {
                    mainActivity.mainViewModel.closeUpdateDialog()
                    showUpdateDialog.value = false
                },
                onDownloadUpdate = {
                    mainActivity.versionUtilKt.updateWithPermission(
                        mainActivity,
                        configState.value,
                        mainActivity.lifecycleScope
                    )
                },
                onInstallApk = {
                    mainActivity.versionUtilKt.installApp(it, mainActivity)
                }
            )
        }
    }
}
