/*
 * A String callback that passes its argument through to onSend as is.
 */
package cn.jalroren.axchat.bottomsheet

internal class OnSendCopyThat(private val onSend: (String) -> Unit) : (String) -> Unit {

    override fun invoke(p1: String) {
        onSend(p1)
    }
}
