/*
 * Opens the add-friend dialog with the friend_verify string, and gives it a SendApplyAction for
 * the same friend id, which receives the text the user enters.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.R
import cn.jalroren.axchat.utils.FriendDialog

class AddFriendDialogAction(
    private val activity: FriendsApplyActivity,
    private val friendId: String,
) : () -> Unit {
    override fun invoke() {
        with(FriendDialog) {
            activity.showAddFriendDialog(
                activity.getString(R.string.friend_verify),
                SendApplyAction(activity, friendId)
            )
        }
    }
}
