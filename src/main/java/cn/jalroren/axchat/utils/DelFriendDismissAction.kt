/*
 * Hides the delete-friend dialog by calling FriendDialog's hideDialog extension on the activity.
 */
package cn.jalroren.axchat.utils

import cn.jalroren.axchat.base.activiy.BaseActivity

internal class DelFriendDismissAction(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        with(FriendDialog) { activity.hideDialog() }
    }

}
