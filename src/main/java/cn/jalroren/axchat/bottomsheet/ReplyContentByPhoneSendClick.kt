/*
 * Forwards each clicked text straight to the wrapped onSend callback.
 */
package cn.jalroren.axchat.bottomsheet

class ReplyContentByPhoneSendClick(
    private val onSend: (String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        this.onSend.invoke(text)
    }

}
