/*
 * Callable for one list row: passes the row's index to the caller's handler first, then hides the
 * dialog.
 */
package cn.jalroren.axchat.utils

import androidx.compose.runtime.MutableState

internal class ComposeDialogItemAction(
    private val onClick: (type: Int) -> Unit,
    private val index: Int,
    private val showDialog: MutableState<Boolean>
) : ()->Unit {
    override fun invoke() {
        onClick.invoke(index)
        showDialog.value = false
    }

}
