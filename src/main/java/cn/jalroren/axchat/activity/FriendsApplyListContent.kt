/*
 * Fills a lazy column with one item per friend application in the current state's list.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.lazy.LazyListScope
import cn.jalroren.axchat.viewmodel.FriendsApplyViewModel

class FriendsApplyListContent(
    private val friendsApplyState: FriendsApplyViewModel.FriendsApplyState,
    private val activity: FriendsApplyActivity
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        // The caller must pass the success state; any other state makes this cast throw
        // ClassCastException.
        val list = (friendsApplyState as FriendsApplyViewModel.FriendsApplyState.FriendsApplySuccess).list
        val itemContent = FriendsApplyScreenItemContent(list, activity)
        // A null key leaves items keyed by position, and contentType is derived from the list.
        LazyColumn.items(count = list.size,
            key = null,
            contentType = FriendsApplyScreenItemKey(list),
            itemContent = { index -> itemContent(this, index) })
    }
}
