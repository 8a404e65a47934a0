/*
 * Renders the user page for the current login state: it draws a full-size vertical gradient first,
 * then emits a loading view, an error view with retry, or the user info list, chosen by the state
 * held in userInfo. The class is itself a composable function value, so callers invoke it like a
 * lambda, and reading userInfo.value during composition makes it redraw when that state changes.
 */
package cn.jalroren.axchat.ui.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.ui.search.screen.components.EmptyPressRefreshScreen
import cn.jalroren.axchat.ui.search.screen.components.Loading
import cn.jalroren.axchat.ui.search.screen.components.LoadingScreen

class LoginStateContent(
    private val onPrimary: Color,
    private val bgColor: Color,
    private val myFragment: MyFragment,
    private val userInfo: State<LoginClientKt.LoginState2>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The box has no children, so the state UI below is emitted beside it, not inside it.
        // Gradient stops are fractions of the 100 to 1200 px span, so the 0.4 stop falls at 100 +
        // 0.4 × 1100 = 540 px.
        Box(
            modifier = Modifier
                .background(
                    brush = Brush.verticalGradient(
                        colorStops = *arrayOf(
                            0.0f to onPrimary.copy(alpha = 0.6f),
                            0.4f to onPrimary.copy(alpha = 0.2f),
                            1.0f to bgColor,
                        ),
                        startY = 100.0f,
                        endY = 1200.0f
                    )
                )
                .fillMaxSize()
        )
        when (userInfo.value) {
            LoginClientKt.LoginState2.LoginStateInit -> {
                Loading()
            }

            LoginClientKt.LoginState2.LoginStateLoading -> {
                LoadingScreen(stringResource(R.string.loading))
            }

            is LoginClientKt.LoginState2.LoginStateOnFailure -> {
                // The failure reason is formatted into the message, and tapping retry requests
                // user info again through the fragment's view model.
                EmptyPressRefreshScreen(
                    stringResource(
                        R.string.loading_userinfo_failure_reason,
                        (userInfo.value as LoginClientKt.LoginState2.LoginStateOnFailure).reason
                    )
                ) {
                    myFragment.mainViewModel.requestUserInfo()
                }
            }
            is LoginClientKt.LoginState2.LoginStateOnSuccess -> {
                myFragment.UserInfoLazyList(
                    modifier = Modifier.fillMaxSize(),
                    userInfo = (userInfo.value as LoginClientKt.LoginState2.LoginStateOnSuccess).userInfo
                )
            }

            else -> {}
        }
    }
}
