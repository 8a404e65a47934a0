/*
 * Sets the system bar color and icon shade from the current fragment's nav item. Full-screen items
 * get transparent bars, WebView fragments get the surface color or white, and any other case uses
 * the item's own color.
 */
package cn.jalroren.axchat.activity

import androidx.compose.ui.graphics.Color
import cn.jalroren.axchat.base.fragment.WebViewFragment
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.utils.FragmentLoader
import com.google.accompanist.systemuicontroller.SystemUiController
import torrirex.md_theme_light_surface

internal class SystemBarsUpdater(
    private val clazzUtil: FragmentLoader,
    private val systemUiController: SystemUiController,
    private val surfaceColor: Color
) {
    fun update() {
        val fragment = clazzUtil.currentFragment
        val nav = fragment?.currentNavItem
        LogServer.debug("MainActivity", "$fragment $nav")
        when {
            nav?.isFullScreen == true -> systemUiController.setSystemBarsColor(Color.Transparent, fragment?.currentNavItem?.darkIcon != false)
            // Reached only when the item is not full screen; hideHead picks the light surface
            // color, and otherwise the bars turn white with dark icons.
            clazzUtil.currentFragment is WebViewFragment -> when ((clazzUtil.currentFragment?.currentNavItem)?.hideHead == true) {
                true -> systemUiController.setSystemBarsColor(md_theme_light_surface, fragment?.currentNavItem?.darkIcon != false)
                else -> systemUiController.setSystemBarsColor(Color.White, true)
            }
            else -> systemUiController.setSystemBarsColor(nav?.statusBarColor ?: surfaceColor, nav == null || nav.darkIcon)
        }
    }
}
