package cn.jalroren.axchat.utils

import cn.jalroren.axchat.base.activiy.BaseActivity

/**
 * A function object, so it can be passed as an onDismissRequest lambda. It holds activity for as
 * long as it lives.
 */
private class DeleteApplyDismissAction(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() = FriendDialog.hideDialog(activity)
}
