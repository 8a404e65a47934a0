/*
 * Sets up navigation callbacks by registering, on the router's listener, a success handler that
 * closes the popup through showPopView.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.runtime.MutableState
import xyz.garvotro.router.ImNavListener
import xyz.garvotro.router.onSuccess

class TopBarNavListener(
    private val showPopView: MutableState<Boolean>
) : (ImNavListener) -> Unit {
    override fun invoke(listener: ImNavListener) {
        listener.onSuccess(TopBarPopViewDismiss(showPopView))
    }
}
