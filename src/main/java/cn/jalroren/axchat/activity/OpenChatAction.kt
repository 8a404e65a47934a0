/*
 * Callable that opens a private chat with one user id.
 */
package cn.jalroren.axchat.activity

internal class OpenChatAction(
    private val activity: FriendsActivity,
    private val userId: String
) : () -> Unit {
    override fun invoke() {
        activity.openChat(userId)
    }
}
