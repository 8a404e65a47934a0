/*
 * Runs on a menu-item click, navigating to the item's url through ImNavigation. It attaches the
 * TopBarNavParams extras and a TopBarNavListener, so the popup behind showPopView closes when the
 * route succeeds.
 */
package cn.jalroren.axchat.components.remember

import android.content.Context
import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.data.UserMenuItem
import xyz.garvotro.router.ImNavigation
import xyz.garvotro.router.imNavListener
import xyz.garvotro.router.imNavParams
import xyz.garvotro.router.navigateTo

class TopBarMenuItemNavigation(
    private val item: UserMenuItem,
    private val context: Context,
    private val showPopView: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        ImNavigation.navigateTo(
            item.url,
            context,
            imNavParams(TopBarNavParams),
            imNavListener(TopBarNavListener(showPopView))
        )
    }
}
