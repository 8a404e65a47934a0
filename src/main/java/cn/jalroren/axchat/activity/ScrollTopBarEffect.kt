/*
 * Maps the list's scroll position onto the view model's top bar state, with an offset of 180 as
 * the threshold. Positions outside both checks leave the state unchanged.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.State
import cn.jalroren.axchat.viewmodel.UserInfoViewModel

// Picks the top bar state from the list's first visible item and its scroll offset.
internal fun scrollTopBarEffect(
    activity: UserInfoActivityKt,
    firstVisibleItemIndex: State<Int>,
    firstVisibleItemScrollOffset: State<Int>
) {

    // For example, index 0 with offset 200 selects OnWhite, and so does index 2 with offset 50.
    // Index 2 with offset 300 matches neither check.
    if ((firstVisibleItemScrollOffset.value > 180 && firstVisibleItemIndex.value == 0)
        || (firstVisibleItemScrollOffset.value < 180 && firstVisibleItemIndex.value != 0)
    ) {
        activity.userInfoViewModel.changeTopBarState(
            UserInfoViewModel.TopBarState.OnWhite()
        )
    }

    // An offset of exactly 180 at index 0 lands only here, so it stays OnBlack.
    if (firstVisibleItemScrollOffset.value <= 180 && firstVisibleItemIndex.value == 0) {
        activity.userInfoViewModel.changeTopBarState(
            UserInfoViewModel.TopBarState.OnBlack()
        )
    }
}
