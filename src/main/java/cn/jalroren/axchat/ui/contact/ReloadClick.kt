/*
 * Click handler that reruns the fragment's load and passes it the shared refreshing and
 * refresh-needed state holders.
 */
package cn.jalroren.axchat.ui.contact

import androidx.compose.runtime.MutableState

internal class ReloadClick(
    private val fragment: ContactFragment,
    private val isRefreshing: MutableState<Boolean>,
    private val needRefresh: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        fragment.load(isRefreshing, needRefresh)
    }
}
