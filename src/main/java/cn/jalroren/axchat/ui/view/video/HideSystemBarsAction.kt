/*
 * Function object that turns the system bars black and then hides them, for a full-screen player.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

class HideSystemBarsAction(
    private val systemUiController: SystemUiController
) : Function0<Unit> {

    override fun invoke() {
        // darkIcons = false asks for light icons, which stay readable on the black bars.
        systemUiController.setSystemBarsColor(
            color = Color.Black,
            darkIcons = false
        )
        systemUiController.isSystemBarsVisible = false
    }
}
