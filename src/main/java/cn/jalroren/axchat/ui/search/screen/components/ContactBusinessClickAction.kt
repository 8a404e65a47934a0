/*
 * Binds id, avatar and name to a callback so invoking it passes them in that order.
 */
package cn.jalroren.axchat.ui.search.screen.components

internal class ContactBusinessClickAction(
    private val onBusinessClick: (String, String, String) -> Unit,
    private val id: String,
    private val avatar: String,
    private val name: String
) : () -> Unit {
    override fun invoke() {
        onBusinessClick(id, avatar, name)
    }
}
