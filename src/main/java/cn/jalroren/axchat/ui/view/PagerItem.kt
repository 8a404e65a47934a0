/*
 * Draws one page-indicator dot for a pager as an item of a lazy list, with the drawing done by
 * pageIndicatorDrawer for the given index and pager state.
 */
package cn.jalroren.axchat.ui.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.PagerItem(pagerState: PagerState, index: Int) {
    // The drawer is remembered per index and pager state, so recomposition reuses it and rebuilds
    // it only when either key changes.
    Canvas(Modifier.size(12.dp).padding(horizontal = 6.dp), remember (index, pagerState){
        pageIndicatorDrawer(index, pagerState)
    })
}
