/*
 * Wraps opening the card for friendId on the activity as a no-argument function.
 */
package cn.jalroren.axchat.activity

class FriendsApplyOpenCardAction(
    private val activity: FriendsApplyActivity,
    private val friendId: String,
) : () -> Unit {
    override fun invoke() {
        activity.openCard(friendId)
    }
}
