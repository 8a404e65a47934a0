/*
 * When invoked, colors the system bars white and asks for dark icons so they stay legible.
 */
package cn.jalroren.axchat.activity

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * 将系统状态栏设置为白色。
 */
internal class SetSystemBarsWhite(
    private val systemUiController: SystemUiController
) : () -> Unit {
    override fun invoke() {
        systemUiController.setSystemBarsColor(Color.White, darkIcons = true)
    }
}
