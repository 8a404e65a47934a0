/*
 * Passes the dialog and its integer state to ReplyBottomStateListener.onState unchanged.
 */
package cn.jalroren.axchat.bottomsheet

class ReplyBottomStateCallback(private val listener: ReplyBottomStateListener) : (BaseBottomDialog, Int) -> Unit {

    override fun invoke(commonDialog: BaseBottomDialog, state: Int) {
        listener.onState(commonDialog, state)
    }
}
