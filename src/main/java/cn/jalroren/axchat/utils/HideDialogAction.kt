/*
 * Wraps FriendDialog's hideDialog for one activity as a no-argument function value.
 */
package cn.jalroren.axchat.utils

import cn.jalroren.axchat.base.activiy.BaseActivity

internal class HideDialogAction(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        with(FriendDialog) {
            activity.hideDialog()
        }
    }
}
