/*
 * Composable list item that draws the contact menu as one white, rounded card. Each row is drawn
 * by one of the fragment's own composables, which are given the activity. The friend rows appear
 * only when the friend feature flag is on.
 */
package cn.jalroren.axchat.ui.contact

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import cn.jalroren.axchat.im.constants.ImConstants

internal class ContactItemContent(
    private val fragment: ContactFragment,
    private val activity: FragmentActivity,
) :
    @Composable
    ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(item: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .background(Color.White, RoundedCornerShape(8.dp)),
            Arrangement.Top,
            Alignment.Start
        ) {
            // With the flag off, only the group row is shown. With it on, the add, applies and
            // friends rows come first, in that order, above the group row.
            if (ImConstants.enableFriend) {
                fragment.AddFriends(activity)
                fragment.FriendsApplies(activity)
                fragment.MyFriends(activity)
            }
            fragment.MyGroup(activity)
        }

    }
}
