package cn.jalroren.axchat.ui.view

/**
 * As a function object, it can be passed wherever a () -> Unit callback is expected.
 */
internal class HideComposeViewAction(private val view: MoreToolComposeView) : () -> Unit {
    override fun invoke() {
        view.hideComposeView()
    }
}
