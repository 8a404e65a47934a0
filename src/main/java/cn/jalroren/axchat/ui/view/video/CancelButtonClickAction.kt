/*
 * Wraps a click callback in a function object that forwards each invocation.
 */
package cn.jalroren.axchat.ui.view.video

class CancelButtonClickAction(
    private val onClick: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        onClick()
    }
}
