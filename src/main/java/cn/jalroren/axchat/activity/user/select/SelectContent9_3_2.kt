/*
 * Callback form of the tip confirm action: hides the tip, sets isTipShown to true, then asks the
 * view model to close the department tip.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.MutableState

internal class SelectContent9_3_2(
    private val selectUserViewModel: SelectUserViewModel,
    private val showTip: MutableState<Boolean>,
    private val isTipShown: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        showTip.value = false
        isTipShown.value = true
        selectUserViewModel.closeSelectDepartmentTip()
    }
}
