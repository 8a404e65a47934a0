/*
 * Configures a navigation listener so that its onSuccess callback is a ShowPopViewFalseAction,
 * which resets the shared showPopView state to false.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.runtime.MutableState
import xyz.garvotro.router.ImNavListener
import xyz.garvotro.router.onSuccess

class ImNavListenerSetup(private val showPopView: MutableState<Boolean>) : (ImNavListener) -> Unit {
    override fun invoke(listener: ImNavListener) {
        listener.onSuccess(ShowPopViewFalseAction(showPopView))
    }
}
