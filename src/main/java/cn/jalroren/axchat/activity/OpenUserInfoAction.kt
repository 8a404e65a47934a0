/*
 * Opens a screen for editing the signed-in user's profile, and chooses which screen from the
 * shared UserConstants.config map.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import android.content.Intent
import cn.jalroren.axchat.activity.setting.PersonalSettingActivity
import cn.jalroren.axchat.im.constants.UserConstants

// 打开用户信息编辑界面动作
internal class OpenUserInfoAction(private val activity: SettingActivityKt) : () -> Unit {
    override fun invoke() {
        // Nothing happens when USER_INFO is null.
        UserConstants.USER_INFO?.let { userInfo ->
            val context = activity as Context
            val intent = Intent()
            // If config has an "updateUserInfoUrl" entry, that URL opens in WebViewActivityKt.
            // Otherwise PersonalSettingActivity opens with the user's id as "userId". A non-String
            // entry throws ClassCastException.
            UserConstants.config["updateUserInfoUrl"]?.let { url ->
                intent.putExtra("url", url as String)
                intent.setClass(context, WebViewActivityKt::class.java)
            } ?: run {
                intent.putExtra("userId", userInfo.id)
                intent.setClass(context, PersonalSettingActivity::class.java)
            }
            context.startActivity(intent)
        }
    }
}
