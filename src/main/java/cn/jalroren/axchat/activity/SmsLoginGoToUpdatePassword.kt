package cn.jalroren.axchat.activity

import android.content.Intent
import torrirex.AppConfig

class SmsLoginGoToUpdatePassword(private val activity: SmsLoginActivity) : () -> Unit {
    /**
     * Reads the url from AppConfig rather than the config state, and adds a fixed title.
     */
    override fun invoke() {
        val intent = Intent()
        intent.putExtra("url", AppConfig.getValue("updatePasswordUrl", String::class.java))
        intent.putExtra("title", "修改密码")
        intent.setClass(activity, WebViewActivityKt::class.java)
        activity.startActivity(intent)
    }
}
