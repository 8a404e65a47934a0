package cn.jalroren.axchat.activity

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.fastjson.JSONObject

/*
 * The rows of the friends list (used by MyFriendsListContent): every row has
 * the same content type; a row shows the friend's name, a tap opens their card and the button
 * opens a chat with them.
 */

internal fun friendsItemsContentType(friends: List<JSONObject>): (Int) -> Any? = { "friend" }

internal fun friendsItemsContent(
    friends: List<JSONObject>,
    context: Context,
    activity: FriendsActivity
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val friend = friends[index]
    val userId = friend.getString("friendId") ?: friend.getString("userId") ?: ""
    Row(
        Modifier
            .fillMaxWidth()
            .clickable { activity.openCard(userId) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = friend.getString("name") ?: friend.getString("userName") ?: userId,
            modifier = Modifier.weight(1f),
            fontSize = 16.sp
        )
        TextButton(onClick = { activity.openChat(userId) }) {
            Text(context.getString(cn.jalroren.axchat.R.string.send))
        }
    }
    HorizontalDivider()
}
