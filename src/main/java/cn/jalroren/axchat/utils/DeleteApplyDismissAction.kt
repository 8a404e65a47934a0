/*
 * Callable that hides the dialog of activity, resolving hideDialog within FriendDialog's scope.
 */
package cn.jalroren.axchat.utils

import cn.jalroren.axchat.base.activiy.BaseActivity

internal class DeleteApplyDismissAction(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() = with(FriendDialog) { activity.hideDialog() }
}
