/*
 * Pager content that ignores the pager scope and invokes the composable stored at the page index.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

internal class HorizontalPagerContent(
    private val pages: List<@Composable () -> Unit>,
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(pagerScope: PagerScope, page: Int) {
        pages[page]()
    }
}
