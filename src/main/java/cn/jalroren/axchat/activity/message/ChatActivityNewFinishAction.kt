/*
 * Click handler that closes the chat activity by calling finish.
 */
package cn.jalroren.axchat.activity.message

// 顶部返回按钮点击事件
class ChatActivityNewFinishAction(
    private val activity: ChatActivityNew
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
