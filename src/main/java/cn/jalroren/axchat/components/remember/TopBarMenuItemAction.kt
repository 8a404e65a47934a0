/*
 * A click handler for one user menu item: invoking it routes to the item's url through
 * ImNavigation. It passes the fixed TopBarNavParams extras and a TopBarNavListener, which hides
 * the popup once navigation succeeds.
 */
package cn.jalroren.axchat.components.remember

import android.content.Context
import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.data.UserMenuItem
import xyz.garvotro.router.ImNavigation
import xyz.garvotro.router.imNavListener
import xyz.garvotro.router.imNavParams
import xyz.garvotro.router.navigateTo

//点击动作
class TopBarMenuItemAction(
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
