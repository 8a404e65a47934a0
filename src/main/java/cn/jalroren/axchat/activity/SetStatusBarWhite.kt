/*
 * Paints the system bars white with dark icons through the given controller, so the icons stay
 * visible on the light background.
 */
package cn.jalroren.axchat.activity

import androidx.compose.ui.graphics.Color

import com.google.accompanist.systemuicontroller.SystemUiController

internal class SetStatusBarWhite(private val controller: SystemUiController) : () -> Unit {
    override fun invoke() {
        controller.setSystemBarsColor(color = Color.White, darkIcons = true)
    }
}
