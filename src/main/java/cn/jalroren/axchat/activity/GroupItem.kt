/*
 * Draws one group row with an avatar and a name, built from a fastjson object. A tap wraps the
 * group into a new ConversationInfo and passes it to onClick. data and index are used only to
 * decide whether a divider follows the row.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.utils.CoilImageLoader.toImageRequest
import coil.compose.rememberAsyncImagePainter
import com.alibaba.fastjson.JSONObject
import torrirex.AvatarUtils
import torrirex.ConversationInfo

/**
 * One group of the group list: its avatar and name, a divider below all but the last; a tap hands
 * the group's conversation to onClick.
 */
@Composable
internal fun GroupItem(
    data: List<JSONObject>,
    context: Context,
    onClick: (ConversationInfo) -> Unit,
    index: Int,
    item: JSONObject,
) {
    // id may be null; it feeds both the conversation's toId and the avatar lookup.
    val id = item.getString("id")
    val name = item.getString("name") ?: ""
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // A new ConversationInfo is built on each tap; only toId, toName, toAvatar and
                // conversationType are set, and conversationType is always "GROUP".
                onClick(ConversationInfo().apply {
                    toId = id
                    toName = name
                    toAvatar = item.getString("avatar")
                    conversationType = "GROUP"
                })
            }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar request is built from the avatar URL and id, with the group name and context
        // passed to toImageRequest.
        Image(
            painter = rememberAsyncImagePainter(AvatarUtils.getAvatar(item.getString("avatar"), id).toImageRequest(name, context)),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )
        Spacer(Modifier.width(12.dp))
        Text(name)
    }
    // For example, with 3 groups lastIndex is 2, so rows 0 and 1 get a divider and row 2 does not;
    // an empty list has lastIndex -1.
    if (index < data.lastIndex) {
        HorizontalDivider()
    }
}
