/*
 * Supplies the pager's page count as the size of the page list.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.runtime.Composable

internal class PageCountProvider(
    private val pages: List<@Composable () -> Unit>,
) : () -> Int {
    override fun invoke(): Int = pages.size
}
