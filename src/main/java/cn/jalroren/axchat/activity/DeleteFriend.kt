/*
 * Asks the activity's view model to delete friend userId, with handlers that report the outcome on
 * that same activity.
 */
package cn.jalroren.axchat.activity

class DeleteFriend(
    private val activity: UserInfoActivityKt,
    private val userId: String
) : () -> Unit {

    override fun invoke() {
        activity.userInfoViewModel.deleteFriend(
            userId,
            DeleteFriendSuccess(activity),
            DeleteFriendFailure(activity)
        )
    }
}
