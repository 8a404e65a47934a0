/*
 * Click handler that starts FriendsApplyActivity from the given context.
 */
package cn.jalroren.axchat.ui.contact

import android.content.Context
import android.content.Intent
import cn.jalroren.axchat.activity.FriendsApplyActivity

internal class FriendsAppliesClick(private val context: Context) : () -> Unit {
    override fun invoke() {
        val intent = Intent()
        // NEW_TASK lets startActivity work even when the context is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setClass(context, FriendsApplyActivity::class.java)
        context.startActivity(intent)
    }
}
