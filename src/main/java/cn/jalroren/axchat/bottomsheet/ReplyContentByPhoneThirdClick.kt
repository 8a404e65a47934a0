/*
 * Passes the text it receives unchanged to onSend and does nothing else.
 */
package cn.jalroren.axchat.bottomsheet

class ReplyContentByPhoneThirdClick(private val onSend: (String) -> Unit) : (String) -> Unit {
    override fun invoke(text: String) {
        onSend.invoke(text)
    }
}
