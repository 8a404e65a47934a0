package cn.jalroren.axchat.ui.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import torrirex.primaryColor

/**
 * Draws one dot of the pager's indicator row: the dot of the current page in the theme colour,
 * the others grey.
 */
@OptIn(ExperimentalFoundationApi::class)
fun pageIndicatorDrawer(index: Int, pagerState: PagerState): DrawScope.() -> Unit = {
    val color = if (pagerState.currentPage == index) primaryColor else Color.LightGray
    drawCircle(color = color, radius = size.minDimension / 2)
}
