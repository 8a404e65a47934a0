/*
 * Click handler that starts MyGroupActivityKt from the given context, with NEW_TASK so that a
 * non-Activity context can launch it.
 */
package cn.jalroren.axchat.ui.contact

import android.content.Context
import android.content.Intent
import cn.jalroren.axchat.activity.MyGroupActivityKt

internal class MyGroupClick(private val context: Context) : () -> Unit {
    override fun invoke() {
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setClass(context, MyGroupActivityKt::class.java)
        context.startActivity(intent)
    }
}
