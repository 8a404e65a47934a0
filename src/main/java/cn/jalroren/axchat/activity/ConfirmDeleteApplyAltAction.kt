/*
 * Opens the delete-apply confirmation dialog and gives it DeleteApplyAltAction for this friend id
 * as the action to run on confirm.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.R
import cn.jalroren.axchat.utils.FriendDialog

class ConfirmDeleteApplyAltAction(
    private val activity: FriendsApplyActivity,
    private val friendId: String,
) : () -> Unit {
    override fun invoke() {
        with(FriendDialog) {
            activity.showDeleteApplyDialog(
                activity.getString(R.string.are_you_sure_delete_this_apply),
                DeleteApplyAltAction(activity, friendId)
            )
        }
    }
}
