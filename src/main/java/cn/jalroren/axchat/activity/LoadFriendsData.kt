/*
 * Hands loading to the activity's friends view model, so it can only run inside a coroutine.
 */
package cn.jalroren.axchat.activity

suspend fun loadFriendsData(activity: FriendsActivity) {
    activity.friendsViewModel.loadData()
}
