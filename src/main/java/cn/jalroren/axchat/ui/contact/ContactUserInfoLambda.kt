/*
 * Opens UserInfoActivityKt for the given user id, passed as the "userId" extra.
 */
package cn.jalroren.axchat.ui.contact

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import cn.jalroren.axchat.activity.UserInfoActivityKt

/**
 * 跳转个人详情
 */
class ContactUserInfoLambda(
    private val context: FragmentActivity,
    private val id: String
) : () -> Unit {
    override fun invoke() {
        val it = Intent().apply {
            putExtra("userId", id)
            // setFlags replaces any previous flags rather than adding to them, so the intent
            // carries only FLAG_ACTIVITY_NEW_TASK.
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setClass(context, UserInfoActivityKt::class.java)
        }
        context.startActivity(it)
    }
}
