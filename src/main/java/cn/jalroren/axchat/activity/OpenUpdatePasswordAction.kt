/*
 * A callable that opens the password-change URL it was built with in WebViewActivityKt.
 */
package cn.jalroren.axchat.activity

import android.content.Intent

// 打开修改密码界面动作
internal class OpenUpdatePasswordAction(private val updatePasswordUrl: String, private val activity: SettingActivityKt) : () -> Unit {
    override fun invoke() {
        val intent = Intent()
        // The URL goes in the "url" extra, and no "title" extra is set.
        intent.putExtra("url", updatePasswordUrl)
        intent.setClass(activity, WebViewActivityKt::class.java)
        activity.startActivity(intent)
    }
}
