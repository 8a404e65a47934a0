/*
 * Suspend action that asks the activity's view model to load its data; the coroutine scope
 * argument goes unused.
 */
package cn.jalroren.axchat.activity

import kotlinx.coroutines.CoroutineScope

class FriendsApplyLoadDataAction(private val activity: FriendsApplyActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.friendsApplyViewModel.loadData()
    }
}
