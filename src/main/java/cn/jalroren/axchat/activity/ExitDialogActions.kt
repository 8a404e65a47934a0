package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.repo.AppRepository

/** Back press or outside tap on the log-out dialog: only closes it. */
internal class ExitDialogDismissAction(private val showExitDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showExitDialog.value = false
    }
}

/** Log-out confirmed: closes the dialog, ends the session and goes back to the start screen. */
internal class ExitDialogConfirmAction(private val showExitDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showExitDialog.value = false
        AppRepository.clearAndToLogin()
    }
}
