/*
 * Exposes a LazyListState's first visible item index as a function, read fresh on each call.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.lazy.LazyListState

internal class FirstVisibleItemIndexGetter(
    private val listState: LazyListState,
) : () -> Int {

    override fun invoke(): Int {
        return listState.firstVisibleItemIndex
    }
}
