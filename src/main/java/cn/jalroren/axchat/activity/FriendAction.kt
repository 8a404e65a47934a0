/*
 * Click handler that picks a dialog from the friend state. Existing friends get a delete dialog
 * wired to DeleteFriend, non-friends get an apply dialog wired to SendApply, and users with a
 * pending application get an apply-again dialog wired to SendApplyAgain. A failed status fetch
 * only shows a toast.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.R
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.FriendDialog
import cn.jalroren.axchat.viewmodel.UserInfoViewModel

class FriendAction(
    private val friendState: UserInfoViewModel.FriendState,
    private val activity: UserInfoActivityKt,
    private val userId: String
) : () -> Unit {

    override fun invoke() {
        when (friendState) {
            // Clicks in the initial and loading states are ignored, so no dialog opens before the
            // relationship is known.
            UserInfoViewModel.FriendState.FriendInit -> {}
            UserInfoViewModel.FriendState.FriendLoading -> {}
            is UserInfoViewModel.FriendState.FriendFailure -> {
                ToastManager.enqueueToast(activity.getString(R.string.get_friend_status_failure))
            }

            UserInfoViewModel.FriendState.IsFriend -> {
                with(FriendDialog) { activity.showDelFriendDialog(
                    "解除好友关系",
                    DeleteFriend(activity, userId)
                ) }
            }

            UserInfoViewModel.FriendState.IsNotFriend -> {
                with(FriendDialog) { activity.showAddFriendDialog(
                    activity.getString(R.string.send_apply),
                    SendApply(activity, userId)
                ) }
            }

            UserInfoViewModel.FriendState.ApplySent -> {
                with(FriendDialog) { activity.showAddFriendDialog(
                    activity.getString(R.string.send_apply_again),
                    SendApplyAgain(activity, userId)
                ) }
            }
        }
    }
}
