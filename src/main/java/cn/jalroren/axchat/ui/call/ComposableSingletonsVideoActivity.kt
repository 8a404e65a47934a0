/*
 * Provides a composable that tints the status and navigation bars with the app's background color
 * resource and keeps their icons light.
 */
package cn.jalroren.axchat.ui.call

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.res.colorResource
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import cn.jalroren.axchat.R

object ComposableSingletonsVideoActivityKtKt {

    internal val lambda1: @Composable () -> Unit = {
        val systemUiController = rememberSystemUiController()
        val color = colorResource(R.color.bg_RelativeLayout_background)

        SideEffect {
            // Runs inside SideEffect, so the color is applied after each successful composition
            // and not during it; darkIcons set to false keeps the bar icons light.
            systemUiController.setSystemBarsColor(
                color = color,
                darkIcons = false
            )
        }
    }
}
