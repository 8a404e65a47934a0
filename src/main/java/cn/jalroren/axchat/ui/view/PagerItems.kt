/*
 * Fills a lazy row with one indicator dot per pager page; because it is a function of
 * LazyListScope, an instance can be passed straight in as lazy list content.
 */
package cn.jalroren.axchat.ui.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState

class PagerItems(
    private val pagerState: PagerState
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyRow: LazyListScope) {
        // The item count comes from pageCount each time the content is built.
        lazyRow.items(pagerState.pageCount) { index ->
            PagerItem(pagerState, index)
        }
    }
}
