/*
 * Reloads a user profile by asking the activity's view model for that user's info and friend
 * status.
 */
package cn.jalroren.axchat.activity

internal class UserInfoReloadAction(
    private val userInfoActivity: UserInfoActivityKt,
) : Function0<Unit> {
        override fun invoke() {
            userInfoActivity.userInfoViewModel.loadData(userInfoActivity.userId)
            userInfoActivity.userInfoViewModel.requestFriendStatus(userInfoActivity.userId)
        }
    }
