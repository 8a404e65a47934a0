/*
 * Lays out the user info screen as a Material3 Scaffold whose top bar, bottom bar and body are
 * each built by a separate helper class that is constructed with the shared state holders and then
 * invoked. The top bar's icon tint and background color are derived from the current top bar state
 * before the scaffold is drawn. A dialog sits alongside the scaffold and is shown or hidden with
 * animation through showEmptyDialog. All helpers receive the same State objects, so a change in
 * view model state recomposes whichever parts read it.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.viewmodel.UserInfoViewModel

internal class UserInfoScaffoldContent(
    private val topBarState: State<UserInfoViewModel.TopBarState>,
    private val showEmptyDialog: MutableState<Boolean>,
    private val activity: UserInfoActivityKt,
    private val userInfoState: State<UserInfoViewModel.UserInfoState>,
    private val disablePrivateChatBySide: Int,
    private val configState: State<ConfigState>,
    private val themeColor: Color,
    private val context: Context,
    private val listState: LazyListState,
    private val bgColor: Color,
    private val friendState: State<UserInfoViewModel.FriendState>,
) {
    @Composable
    operator fun invoke() {
        // Before the top bar state leaves TopBarInit the back icon is white; the OnBlack and
        // OnWhite states each carry their own tint.
        val topBarIconTintCode =
            when (val s = topBarState.value) {
                UserInfoViewModel.TopBarState.TopBarInit -> Color.White
                is UserInfoViewModel.TopBarState.OnBlack -> s.backIconTint
                is UserInfoViewModel.TopBarState.OnWhite -> s.backIconTint
            }
        // The top bar starts transparent, then takes the color carried by the OnBlack or OnWhite
        // state.
        val topBarColorCode =
            when (val s = topBarState.value) {
                UserInfoViewModel.TopBarState.TopBarInit -> Color.Transparent
                is UserInfoViewModel.TopBarState.OnBlack -> s.topBarColor
                is UserInfoViewModel.TopBarState.OnWhite -> s.topBarColor
            }

        // The dialog is emitted before the Scaffold and receives only the activity. It animates in
        // or out whenever showEmptyDialog changes.
        AnimatedVisibility(visible = showEmptyDialog.value) {
            DialogContent(activity)
        }
        // Each slot creates a fresh helper instance during composition and invokes it at once. The
        // body slot forwards the scaffold padding so the body can apply the bottom inset.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                UserInfoTopBar(
                    topBarColor = topBarColorCode,
                    activity = activity,
                    buttonTint = topBarIconTintCode,
                    topBarState = topBarState,
                    userInfoState = userInfoState,
                )()
            },
            bottomBar = {
                UserInfoContentLambda(
                    disablePrivateChatBySide = disablePrivateChatBySide,
                    configState = configState,
                    userInfoState = userInfoState,
                    themeColor = themeColor,
                    userInfoActivity = activity,
                    context = context,
                )()
            },
            content = { padding ->
                UserInfoBodyContent(
                    activity = activity,
                    listState = listState,
                    userInfoState = userInfoState,
                    configState = configState,
                    topBarState = topBarState,
                    friendState = friendState,
                    bgColor = bgColor,
                    context = context,
                ).invoke(
                    padding = padding,
                )
            },
        )
    }
}
