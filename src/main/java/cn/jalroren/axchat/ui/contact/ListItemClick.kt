/*
 * Wraps a click callback and forwards each call to it unchanged.
 */
package cn.jalroren.axchat.ui.contact

internal class ListItemClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
