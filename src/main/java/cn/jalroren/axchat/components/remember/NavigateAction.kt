/*
 * Click action that navigates to path through ImNavigation with no extra parameters and a listener
 * that resets showPopView to false on success.
 */
package cn.jalroren.axchat.components.remember

import android.content.Context
import androidx.compose.runtime.MutableState
import xyz.garvotro.router.ImNavigation
import xyz.garvotro.router.imNavListener
import xyz.garvotro.router.imNavParams
import xyz.garvotro.router.navigateTo

class NavigateAction(
    private val path: String,
    private val context: Context,
    private val showPopView: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Any exception thrown while navigating is caught and dropped, so a failure is never
        // rethrown to the caller.
        kotlin.runCatching {
            ImNavigation.navigateTo(
                path,
                context,
                imNavParams(ImNavParamsNoop),
                imNavListener(ImNavListenerSetup(showPopView))
            )
        }
    }
}
