/*
 * Sends the status bar and bottom bar heights to the main view model as padding, with zero start
 * and end insets. invoke is suspend so it can run inside a coroutine effect.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class SystemBarPaddingEffect(val mainActivity: MainActivityKt,
                                     val statusBarPadding: Dp,
                                     val bottomBarPadding: Dp) {

    suspend operator fun invoke() {
        mainActivity.mainViewModel.changeSystemBarPadding(
            PaddingValues(
                start = 0.dp,
                end = 0.dp,
                top = statusBarPadding,
                bottom = bottomBarPadding
            )
        )
    }
}
