/*
 * Keeps the update-dialog flag in step with the version check: the flag is true only while the
 * state is OnReceive and false for any other state.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.jalroren.axchat.viewmodel.VersionCheckState

internal class UpdateDialogStateCheck(
    private val updateDialogState: State<VersionCheckState>,
    private val showUpdateDialog: MutableState<Boolean>
) {
    fun check() {
        showUpdateDialog.value = updateDialogState.value is VersionCheckState.OnReceive
    }
}
