/*
 * Sends the opposite of showChildren, which is fixed at construction, so each instance always
 * sends the same value.
 */
package cn.jalroren.axchat.ui.contact

internal class ToggleChildrenClick(
    private val onChangeShowChildrenState: (Boolean) -> Unit,
    private val showChildren: Boolean,
) : () -> Unit {
    override fun invoke() {
        onChangeShowChildrenState(!showChildren)
    }
}
