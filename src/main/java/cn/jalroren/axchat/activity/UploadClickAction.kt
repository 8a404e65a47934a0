/*
 * Starts an upload of the activity's current share data when invoked, unless the progress dialog
 * flag shows one is already under way. The class is a plain function object, so it can be passed
 * wherever a no-argument callback is expected. It passes the shared Compose state flags on to the
 * start, result and progress handlers.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.R
import cn.jalroren.axchat.toast.ToastManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UploadClickAction(
    private val activity: FileShareReceiverActivity,
    private val scope: CoroutineScope,
    private val showProcessDialog: MutableState<Boolean>,
    private val showSendDialog: MutableState<Boolean>,
    private val showUploadSuccessDialog: MutableState<Boolean>,
    private val currentProcess: MutableState<FileShareReceiverActivity.UploadProcessData?>,

    ) : () -> Unit {

    override fun invoke() {
        // An upload is already running: ignore the repeated click
        if (showProcessDialog.value) {
            ToastManager.enqueueToast(
                activity.getString(R.string.plz_do_not_click_to_fast)
            )
            return;
        }

        // The upload runs in the given scope, so invoke returns at once without waiting for it.
        scope.launch {
            // With no share data present, the click launches a coroutine that does nothing.
            if (activity.currentShareData != null) {
                activity.uploadFiles(
                    activity.currentShareData!!.files,
                    activity.currentShareData!!.conversation,
                    StartUploadAction( showProcessDialog,  showSendDialog),
                    UploadResultHandler(
                        activity,
                        showUploadSuccessDialog,  showProcessDialog,
                        showSendDialog
                    ),
                    UploadProgressHandler(showProcessDialog, currentProcess),
                    UploadFailureHandler(activity),
                )
            }
        }
    }

}
