/*
 * Exposes a LazyListState's first visible item scroll offset as a function, read fresh on each
 * call.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.lazy.LazyListState

internal class FirstVisibleItemScrollOffsetGetter(
    private val listState: LazyListState,
) : () -> Int {

    override fun invoke(): Int {
        return listState.firstVisibleItemScrollOffset
    }
}
