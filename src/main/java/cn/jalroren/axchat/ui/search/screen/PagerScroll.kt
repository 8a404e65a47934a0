/*
 * Animates the pager to a page and suspends until it finishes, so it must run in a coroutine.
 */
package cn.jalroren.axchat.ui.search.screen

import androidx.compose.foundation.pager.PagerState

suspend fun scrollPagerToPage(state: PagerState, page: Int) {
    state.animateScrollToPage(page)
}
