/*
 * Takes the text entered in the add-friend dialog and sends it with friendId as a friend apply
 * through the view model.
 */
package cn.jalroren.axchat.activity

class SendApplyAction(
    private val activity: FriendsApplyActivity,
    private val friendId: String,
) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.friendsApplyViewModel.sendApply(
            it,
            friendId,
            SendApplySuccessCallback(activity),
            SendApplyFailureCallback(activity)
        )
    }
}
