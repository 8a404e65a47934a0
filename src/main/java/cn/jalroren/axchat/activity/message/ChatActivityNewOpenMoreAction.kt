/*
 * Click handler that opens ChatMoreActivity and passes the conversation info string and the
 * private-chat flag as intent extras.
 */
package cn.jalroren.axchat.activity.message

import android.content.Intent

// 顶部更多按钮点击事件
class ChatActivityNewOpenMoreAction(
    private val activity: ChatActivityNew,
    private val info: String,
    private val isDisablePrivateChat: Int
) : () -> Unit {
    override fun invoke() {
        val intent = Intent()
        intent.setClass(activity, ChatMoreActivity::class.java)
        intent.putExtra("conversationInfo", info)
        // The flag is put as an Int extra, so it must be read back with getIntExtra.
        intent.putExtra("isDisablePrivateChat", isDisablePrivateChat)
        activity.startActivity(intent)
    }
}
