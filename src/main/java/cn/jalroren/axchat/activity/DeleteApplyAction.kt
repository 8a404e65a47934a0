/*
 * Deletes the apply for friendId through the view model, which reports the result through the
 * delete success and failure toast callbacks.
 */
package cn.jalroren.axchat.activity

class DeleteApplyAction(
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
