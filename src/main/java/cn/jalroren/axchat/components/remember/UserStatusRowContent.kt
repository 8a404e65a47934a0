/*
 * Renders the user's status as a row: a 14 dp icon followed by a title of up to two lines, both
 * read from the userInfo.userStatus map. A missing status icon falls back to the im_message
 * drawable. The image is loaded through CoilImageLoader.imageLoader whether its model is the
 * emoticon result or the resource id.
 */
package cn.jalroren.axchat.components.remember

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.utils.CoilImageLoader
import coil.compose.rememberAsyncImagePainter
import torrirex.EmoticonUtils

class UserStatusRowContent(private val userInfo: UserInfo, private val context: Context) :
    @Composable
    (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Both entries must be a String or absent. A null map, a missing key or a null value
            // gives null, while a value of any other type throws ClassCastException from the cast.
            val icon = userInfo.userStatus?.get("icon") as String?
            val iconDrawable = if (icon != null) EmoticonUtils.getDrawableFromEmoticonName(icon)
                else R.drawable.im_message
            // Falls back to the default label when no status title is set
            val title = userInfo.userStatus?.get("title") as String?
                ?: context.getString(R.string.add_work_status)
            // Example: a status map holding only the title "In a meeting" shows the im_message
            // icon beside "In a meeting", and an empty map shows that same icon with the
            // add_work_status string.
            Image(
                painter = rememberAsyncImagePainter(
                    iconDrawable, imageLoader = CoilImageLoader.imageLoader
                ),
                contentDescription = null,
                modifier = Modifier.size(14.dp)
            )
            Spacer(Modifier.width(12.dp))
            Text(
                title,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}
