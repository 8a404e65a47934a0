/*
 * Wraps a dismiss callback in a function object that forwards each invocation.
 */
package cn.jalroren.axchat.ui.view.video

class MoreContentDismissAction(
    private val dismiss: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        dismiss()
    }
}
