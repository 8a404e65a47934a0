/*
 * Fills a LazyListScope with one item per entry in the successful friends list. The item content
 * and content type come from helpers that are given the same list.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import cn.jalroren.axchat.viewmodel.FriendsViewModel

/**
 * 我得朋友列表内容
 */
class MyFriendsListContent(private var friends: FriendsViewModel.FriendsState, private var context: Context, private var activity: FriendsActivity) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.apply {
            // The cast throws unless the state is OnSuccess, so this must only be invoked after a
            // successful load.
            val jsonObjectJsonArray = (friends as FriendsViewModel.FriendsState.OnSuccess).list
            items(
                count = jsonObjectJsonArray.size, contentType = friendsItemsContentType(jsonObjectJsonArray), itemContent = friendsItemsContent(jsonObjectJsonArray, context, activity)
            )
        }
    }

}
