/*
 * Wraps a click callback in a function object that forwards each call.
 */
package cn.jalroren.axchat.activity

internal class SettingItemClick(
    private val onItemClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onItemClick()
    }
}
