/*
 * Long-press handler that removes history entry i, then calls searchHistory, in that order, so the
 * query runs after the removal.
 */
package cn.jalroren.axchat.ui.search.screen

import cn.jalroren.axchat.ui.search.viewmodel.SearchViewModelKt

class RemoveHistoryAction(
    private val searchViewModel: SearchViewModelKt,
    private val i: String
) : () -> Unit {
    override fun invoke() {
        searchViewModel.removeHistory(i)
        searchViewModel.searchHistory()
    }
}
