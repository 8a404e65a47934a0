/*
 * When invoked, opens the user info screen for the fixed id, passed under the "userId" parameter
 * with the activity as context. The navigation listener has an empty body, so any result is
 * ignored.
 */
package cn.jalroren.axchat.components.remember

import cn.jalroren.axchat.base.activiy.BaseActivity
import xyz.garvotro.router.ImNavigation
import xyz.garvotro.router.NavigatorScreen
import xyz.garvotro.router.imNavListener
import xyz.garvotro.router.imNavParams
import xyz.garvotro.router.navigateTo
import xyz.garvotro.router.put

class SearchUserByKeyNavigate(
    private val activity: BaseActivity,
    private val id: String
) : () -> Unit {
    override fun invoke() {
        ImNavigation.navigateTo(
            route = NavigatorScreen.UserInfoScreen.path,
            context = activity,
            params = imNavParams { put("userId", id) },
            listener = imNavListener { }
        )
    }
}
