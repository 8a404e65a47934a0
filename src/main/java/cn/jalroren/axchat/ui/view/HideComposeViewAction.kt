/*
 * A no-argument callback that tells the given view to hide its compose view.
 */
package cn.jalroren.axchat.ui.view

class HideComposeViewAction(private val view: MoreToolComposeView) : () -> Unit {

    override fun invoke() {

        view.hideComposeView()
    }
}
