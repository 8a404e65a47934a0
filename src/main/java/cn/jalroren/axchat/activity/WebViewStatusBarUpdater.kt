/*
 * Sets the status bar colour from the activity's full-screen flag: transparent when full screen,
 * otherwise the given colour, with the requested icon darkness in both cases.
 */
package cn.jalroren.axchat.activity

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

internal class WebViewStatusBarUpdater(
    private val activity: WebViewActivityKt,
    private val controller: SystemUiController,
    private val darkIcon: Boolean,
    private val statusBarColor: Color
) : () -> Unit {

    override fun invoke() {
        if (activity.isFullScreen) {
            controller.setStatusBarColor(Color.Transparent, darkIcon)
        } else {
            controller.setStatusBarColor(statusBarColor, darkIcon)
        }
    }
}
