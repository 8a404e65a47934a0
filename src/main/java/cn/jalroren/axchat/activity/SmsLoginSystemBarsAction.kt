/*
 * Callback that sets both the status bar and the navigation bar to white through the accompanist
 * SystemUiController.
 */
package cn.jalroren.axchat.activity

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

class SmsLoginSystemBarsAction(
    private val systemUiController: SystemUiController
) : () -> Unit {
    override fun invoke() {
        systemUiController.setSystemBarsColor(Color.White)
    }
}
