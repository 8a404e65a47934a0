/*
 * Supplies the contents of a lazy vertical grid as a function of LazyGridScope: invoking it adds
 * the cells for a tool list that has loaded successfully.
 */
package cn.jalroren.axchat.ui.view

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import cn.jalroren.axchat.viewmodel.MapLoadState
import cn.jalroren.axchat.viewmodel.ToolListState

/**
 * The more-tools grid: one ItemButton cell per tool of the loaded list.
 */
internal class MoreToolScreenLazyVerticalGridItems(
    private val moreToolState: ToolListState.ToolListSuccess,
    private val view: MoreToolComposeView,
    private val moreToolBadgeState: MapLoadState,
    private val onBack: () -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        // Adds one cell per list entry, in list order. Every cell gets the same badge state and
        // onBack, and an empty list adds no cells.
        grid.items(moreToolState.list) { item ->
            view.ItemButton(item, moreToolBadgeState, onBack)
        }
    }
}
