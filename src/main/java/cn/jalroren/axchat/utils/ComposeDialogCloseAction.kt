/*
 * Callable that closes the dialog by clearing its shown state and detaching the shared compose
 * view.
 */
package cn.jalroren.axchat.utils

import android.view.ViewGroup
import androidx.compose.runtime.MutableState

internal class ComposeDialogCloseAction(
    private val view: ViewGroup,
    private val showDialog: MutableState<Boolean>
) : ()->Unit {
    override fun invoke() {
        showDialog.value = false
        view.removeView(SecretUtil.composeView)
    }

}
