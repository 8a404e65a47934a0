/*
 * Draws one recent-conversation row from a list of fastjson objects, looked up by the index the
 * lazy list passes in. The row shows an avatar loaded through Coil and the toName text. A tap
 * converts the JSON to ConversationInfo and hands it, together with the files being shared and the
 * dialog flag, to SendToConversation.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.utils.CoilImageLoader
import coil.compose.rememberAsyncImagePainter
import com.alibaba.fastjson.JSONObject
import torrirex.AvatarUtils
import torrirex.ConversationInfo
import java.io.File

/**
 * One row of the share screen's recent conversations (used by
 * ConversationListLambda): avatar and name; a tap picks the conversation as the share's target and
 * opens the send dialog (SendToConversation).
 */
internal class ConversationListItem(
    private val conversations: List<JSONObject>,
    private val activity: FileShareReceiverActivity,
    private val files: List<File>,
    private val showSendDialog: MutableState<Boolean>,
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * The index must fall inside conversations, so the lazy list calling this has to be sized from
     * the same list.
     */
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val conversation = conversations[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // A fresh SendToConversation is built on each tap and called at once;
                    // fastjson's toJavaObject maps the row's keys onto ConversationInfo's fields.
                    SendToConversation(activity, files, showSendDialog)(conversation.toJavaObject(ConversationInfo::class.java))
                }
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The avatar model comes from the toAvatar and toId strings, either of which may be
            // null, and it loads through the app's shared Coil image loader.
            Image(
                painter = rememberAsyncImagePainter(
                    model = AvatarUtils.getAvatar(conversation.getString("toAvatar"), conversation.getString("toId")),
                    imageLoader = CoilImageLoader.imageLoader
                ),
                contentDescription = null,
                modifier = Modifier.size(40.dp).clip(RoundedCornerShape(4.dp))
            )
            Spacer(modifier = Modifier.width(8.dp))
            // A missing toName shows as empty text instead of failing.
            Text(text = conversation.getString("toName") ?: "", fontSize = 14.sp)
        }
    }
}
