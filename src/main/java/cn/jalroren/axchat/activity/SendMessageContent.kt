/*
 * Draws a chat-bubble icon followed by a send-message label into a row slot. Both take their
 * colour from the one theme colour given at construction. As a composable function object, it can
 * be passed wherever a RowScope content lambda is expected.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.ChatBubbleOutline
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R

internal class SendMessageContent(
    private val themeColor: Color
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // The icon tint is the theme colour copied with alpha 0.8, so it is slightly fainter than
        // the full-alpha label. Its null content description leaves the text to carry the meaning.
        Icon(
            Icons.TwoTone.ChatBubbleOutline,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = themeColor.copy(0.8F)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = stringResource(id = R.string.send_message), fontSize = 14.sp, color = themeColor)
    }
}
