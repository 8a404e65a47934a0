/*
 * Wraps ReplyBottomStateListener.onClose as a no-argument function value.
 */
package cn.jalroren.axchat.bottomsheet

class ReplyBottomCloseCallback(private val listener: ReplyBottomStateListener) : () -> Unit {

    override fun invoke() {
        listener.onClose()
    }
}
