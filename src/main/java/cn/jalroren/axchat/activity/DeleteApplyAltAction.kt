/*
 * Deletes the apply for friendId through the view model with the same callbacks and arguments as
 * DeleteApplyAction.
 */
package cn.jalroren.axchat.activity

class DeleteApplyAltAction(
    private val activity: FriendsApplyActivity,
    private val friendId: String,
) : () -> Unit {
    override fun invoke() {
        activity.friendsApplyViewModel.delete(
            friendId,
            DeleteApplySuccessCallback(activity),
            DeleteApplyFailureCallback(activity)
        )
    }
}
