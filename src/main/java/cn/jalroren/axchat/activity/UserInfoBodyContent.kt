/*
 * Renders the body of the user info screen by choosing a composable from the current user info
 * state: a refreshable empty screen on failure, a loading indicator while loading, nothing before
 * loading starts, and the full user screen on success. Success also depends on the config state,
 * and the loading indicator stays up until the config reaches OnFinished. The State holders are
 * read during composition, so a change to any of them recomposes this content. Of the scaffold
 * padding, only the bottom inset reaches the success screen.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.ui.search.screen.components.EmptyPressRefreshScreen
import cn.jalroren.axchat.ui.search.screen.components.Loading
import cn.jalroren.axchat.viewmodel.UserInfoViewModel

internal class UserInfoBodyContent(
    private val activity: UserInfoActivityKt,
    private val listState: LazyListState,
    private val bgColor: Color,
    private val context: Context,
    private val userInfoState: State<UserInfoViewModel.UserInfoState>,
    private val configState: State<ConfigState>,
    private val topBarState: State<UserInfoViewModel.TopBarState>,
    private val friendState: State<UserInfoViewModel.FriendState>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        when (val state = userInfoState.value) {
            is UserInfoViewModel.UserInfoState.OnFailure -> {
                // The check below keeps a null message from being shown as the text "null"; a
                // missing or empty message becomes an empty hint.
                val hintText = state.reason?.message
                EmptyPressRefreshScreen(
                    text = if (hintText.isNullOrEmpty()) "" else "$hintText",
                    // Refreshing is only offered when a user id is known
                    onRefresh = if (state.canRefresh && activity.userId.isNotEmpty()) {
                        { UserInfoReloadAction(activity)() }
                    } else {
                        // A null callback is passed whenever the failure cannot be refreshed or
                        // the user id is empty.
                        null
                    },
                )
            }

            // Shown while the user info is being fetched.
            UserInfoViewModel.UserInfoState.Loading -> {
                Loading()
            }

            // Before any load has started, the body draws nothing.
            UserInfoViewModel.UserInfoState.Init -> Unit
            is UserInfoViewModel.UserInfoState.OnSuccess -> {
                // A successful user info load is not enough on its own; the screen also needs a
                // finished config.
                when (configState.value) {
                    is ConfigState.OnFinished -> {
                        // Top padding from the scaffold is not applied, so this content starts at
                        // the top of the scaffold area beneath the top bar. The cast of the config
                        // value matches this branch's type check.
                        activity.UserInfoScreen(
                            listState = listState,
                            modifier =
                                Modifier
                                    .fillMaxSize()
                                    .background(bgColor)
                                    .padding(bottom = padding.calculateBottomPadding()),
                            userId = activity.userId,
                            topBarState = topBarState.value,
                            friendState = friendState.value,
                            context = context,
                            userInfoState = state,
                            configState = configState.value as ConfigState.OnFinished,
                        )
                    }

                    else -> {
                        // Any config state other than OnFinished keeps the loading indicator in
                        // place of the user screen.
                        Loading()
                    }
                }
            }
        }
    }
}
