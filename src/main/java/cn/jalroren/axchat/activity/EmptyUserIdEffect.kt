/*
 * When the activity holds a non-empty user id, starts loading that user's data and friend status.
 * Otherwise it sets the flag that shows the empty-id dialog.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

internal fun emptyUserIdEffect(activity: UserInfoActivityKt, showEmptyDialog: MutableState<Boolean>) {
    if (activity.userId.isNotEmpty()) {
        activity.userInfoViewModel.loadData(activity.userId)
        activity.userInfoViewModel.requestFriendStatus(activity.userId)
    } else {
        showEmptyDialog.value = true
    }
}
