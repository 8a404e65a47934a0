/*
 * A no-argument callable that starts WebViewActivityKt on the complaint page, passing the page
 * title in the "title" extra and the address in the "url" extra.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import android.content.Intent
import cn.jalroren.axchat.R
import cn.jalroren.axchat.im.constants.ImConstants
import torrirex.formatUrlParams

// 打开投诉界面动作
internal class OpenComplaintAction(private val activity: SettingActivityKt) : () -> Unit {
    override fun invoke() {
        val intent = Intent()
        val context = activity as Context
        // The activity is started with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setClass(context, WebViewActivityKt::class.java)
        intent.putExtra("title", context.getString(R.string.complaints_reporting))
        // The URL stored is the result of formatUrlParams on ImConstants.complainUrl, not the raw
        // constant.
        intent.putExtra("url", formatUrlParams(ImConstants.complainUrl))
        activity.startActivity(intent)
    }
}
