/*
 * Agrees to the friend apply from friendId through the view model, which reports back through the
 * paired success or failure toast callbacks.
 */
package cn.jalroren.axchat.activity

class AgreeApplyAction(
    private val activity: FriendsApplyActivity,
    private val friendId: String,
) : () -> Unit {
    override fun invoke() {
        activity.friendsApplyViewModel.agree(
            friendId, AgreeApplySuccessCallback(activity),
            AgreeApplyFailureCallback(activity)
        )
    }
}
