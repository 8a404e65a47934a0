/*
 * Callable that opens the user info screen for one user id.
 */
package cn.jalroren.axchat.activity

internal class OpenCardAction(
    private val activity: FriendsActivity,
    private val userId: String
) : () -> Unit {
    override fun invoke() {
        activity.openCard(userId)
    }
}
