/*
 * Serves as the pull-to-refresh callback by passing the fragment and both refresh flags to load.
 */
package cn.jalroren.axchat.ui.contact

import androidx.compose.runtime.MutableState

class ContactRefreshAction(
    private val fragment: ContactFragment, private val isRefreshing: MutableState<Boolean>,
    private val needRefresh: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        load(fragment, isRefreshing, needRefresh)
    }
}
