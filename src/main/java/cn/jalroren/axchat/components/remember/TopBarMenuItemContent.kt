/*
 * Draws one top-bar menu row: a 44dp rounded avatar on the left and a column on the right with the
 * user's name above a grey secondary label. The avatar is loaded from the caller's ImageRequest
 * through the shared CoilImageLoader. The label is worked out from organizeName before layout.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.utils.CoilImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

@Composable
fun TopBarMenuItemContent(
    userInfo: UserInfo,
    request: ImageRequest
) {
    val name = userInfo.name

    // 组织名为空白时依次回退到公司名、用户名
    val organizeName = userInfo.organizeName?.ifBlank {
        // The fallback only runs for blank values that are not null. If organizeName is null, the
        // result is "". If organizeName is "" and companyName is null, the result is also "". If
        // organizeName is " " and companyName is "", the result is name, or "" when name is null.
        userInfo.companyName?.ifBlank {
            name ?: ""
        }
    } ?: ""

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The painter is remembered against the request, so passing a new ImageRequest starts a
        // new load. FillWidth scales the picture to the 44dp width.
        Image(
            painter = rememberAsyncImagePainter(
                model = request,
                imageLoader = CoilImageLoader.imageLoader
            ),
            contentDescription = null,
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(4.dp)),
            contentScale = ContentScale.FillWidth
        )
        Spacer(modifier = Modifier.width(4.dp))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Requires a non-null name: the !! throws on null, even though the label fallback
            // above accepts a null name.
            Text(text = name!!, fontSize = 16.sp)
            Spacer(modifier = Modifier.height(2.dp))
            // Long text is cut to two lines with an ellipsis. FontSynthesis.All lets bold or
            // italic be faked when the font has no such style.
            Text(
                color = Color.Gray.copy(alpha = 0.6f),
                text = organizeName,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    fontSynthesis = FontSynthesis.All
                )
            )
        }
    }
}
