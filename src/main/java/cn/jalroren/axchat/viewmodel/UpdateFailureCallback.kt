/*
 * On any update-check failure, whatever the exception holds, clears the must-update flag and
 * closes the update dialog.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.util.http.DDOkHttpException

class UpdateFailureCallback(private val viewModel: SplashViewModel) : (DDOkHttpException) -> Unit {
    override fun invoke(it: DDOkHttpException) {
        viewModel._isMustUpdate.value = false
        viewModel._showUpdateDialog.value = UpdateDialogState.Close
    }
}
