/*
 * Click wrapper that forwards the given text unchanged to onSend.
 */
package cn.jalroren.axchat.bottomsheet

class ReplyContentByPhoneOkClick(private val onSend: (String) -> Unit) : (String) -> Unit {
    override fun invoke(text: String) {
        onSend.invoke(text)
    }
}
