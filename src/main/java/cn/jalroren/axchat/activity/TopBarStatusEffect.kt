/*
 * Applies the current top bar state to the system status bar. The initial state gives a
 * transparent bar with light icons. OnBlack and OnWhite each pass their own color and dark-icon
 * flag to the system UI controller.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import cn.jalroren.axchat.viewmodel.UserInfoViewModel
import com.google.accompanist.systemuicontroller.SystemUiController

internal fun topBarStatusEffect(systemUiController: SystemUiController, topBarState: State<UserInfoViewModel.TopBarState>) {
    // TopBarInit is matched by equality, while OnBlack and OnWhite are matched by type.
    when (topBarState.value) {
        UserInfoViewModel.TopBarState.TopBarInit -> {
            systemUiController.setStatusBarColor(
                color = Color.Transparent,
                darkIcons = false
            )
        }

        is UserInfoViewModel.TopBarState.OnBlack -> {
            // topBarState.value is read again and cast explicitly because Kotlin cannot smart-cast
            // a property read through an interface getter.
            systemUiController.setStatusBarColor(
                color = (topBarState.value as UserInfoViewModel.TopBarState.OnBlack).statusBarColor,
                darkIcons = (topBarState.value as UserInfoViewModel.TopBarState.OnBlack).useDarkIcon
            )
        }

        is UserInfoViewModel.TopBarState.OnWhite -> {
            systemUiController.setStatusBarColor(
                color = (topBarState.value as UserInfoViewModel.TopBarState.OnWhite).statusBarColor,
                darkIcons = (topBarState.value as UserInfoViewModel.TopBarState.OnWhite).useDarkIcon
            )
        }
    }
}
