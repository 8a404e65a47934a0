/*
 * On invoke, calls the activity's userInfoViewModel.toPersonalActivity with the context stored at
 * construction.
 */
package cn.jalroren.axchat.activity

import android.content.Context

internal class ToPersonalAction(
    private val userInfoActivity: UserInfoActivityKt,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        userInfoActivity.userInfoViewModel.toPersonalActivity(context)
    }
}
