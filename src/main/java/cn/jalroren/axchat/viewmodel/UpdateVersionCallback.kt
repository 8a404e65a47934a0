/*
 * Writes an update-check result into the view model: the must-update flag is stored as given, and
 * hideDialog forces Close over the requested dialog state, so mustUpdate true with hideDialog true
 * still leaves the dialog closed.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.logger.LogServer

class UpdateVersionCallback(private val viewModel: SplashViewModel) :
    (Boolean, Boolean, UpdateDialogState) -> Unit {
    override fun invoke(
        mustUpdate: Boolean,
        hideDialog: Boolean,
        showUpdateDialogState: UpdateDialogState,
    ) {
        LogServer.debug("updateVersion", "updateVersion")
        viewModel._isMustUpdate.value = mustUpdate
        viewModel._showUpdateDialog.value = if (hideDialog) UpdateDialogState.Close else showUpdateDialogState
    }
}
