/*
 * Click handler that opens the add-friend screen through the router when it is invoked.
 */
package cn.jalroren.axchat.ui.contact

import android.content.Context
import xyz.garvotro.router.ImNavigation
import xyz.garvotro.router.NavigatorScreen
import xyz.garvotro.router.imNavParams
import xyz.garvotro.router.navigateTo

internal class AddFriendsClick(private val context: Context) : () -> Unit {
    override fun invoke() {
        // The params block is empty, so the screen receives no arguments.
        ImNavigation.navigateTo(NavigatorScreen.AddFriendScreen.path, context, imNavParams {  })
    }
}
