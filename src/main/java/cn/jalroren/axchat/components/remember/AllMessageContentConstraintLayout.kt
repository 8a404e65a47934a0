/*
 * Draws one row of a conversation list inside a ConstraintLayout scope supplied by the caller. A
 * full-width row is pinned to the parent's top-start. It holds the avatar with an optional online
 * dot, a column of name, status, secrets, tags and message preview, and then the time and unread
 * badge. A small corner icon is pinned to the parent's top-end when the conversation is pinned.
 * The scope's helpers hash is read before `reset` and compared after all refs are constrained, so
 * the caller learns when the constraint set changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package cn.jalroren.axchat.components.remember

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import cn.jalroren.axchat.R
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.utils.CoilImageLoader
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import torrirex.ConversationInfo
import torrirex.md_theme_light_onPrimary
import torrirex.md_theme_light_surface

@Composable
fun AllMessageContentConstraintLayout(
    scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    isTop: Int?,
    item: ConversationInfo,
    unreadCount: Long,
    notDisturb: Int?,
    context: Context,
    online: Int,
    avatarRequest: MutableState<ImageRequest>,
    lastMessage: ChatBody,
    toName: String,
    userStatusTitleStr: MutableState<String>,
    readStatus: State<Boolean?>
    ) {
    // Captured before `reset` and compared at the end; a difference after re-declaring every
    // constraint means the layout's helpers changed.
    val helpersHashCode = scope.helpersHashCode
    // Clears the refs recorded by the previous composition, so `createRefs` hands back refs in the
    // same order on every recomposition.
    scope.reset()

    // 创建约束引用对象，代表布局中的两个UI组件
    val (topImage, bgView) = scope.createRefs()

    // The background is picked from `isTop`: 1 gives `md_theme_light_surface`, and null or any
    // other value, such as 0, gives `md_theme_light_onPrimary`. The padding comes after
    // `constrainAs`, so it is applied inside the constrained row.
    Row(
        modifier = with(scope) {
            Modifier
                .fillMaxWidth()
                .background(
                    if (isTop != null) {
                        if (isTop == 1) md_theme_light_surface else md_theme_light_onPrimary
                    } else {
                        md_theme_light_onPrimary
                    }
                )
                .constrainAs(bgView) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        }
            .padding(start = 16.dp, end = 8.dp, top = 4.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // TopStart alignment lets the online dot overlay the avatar while it aligns itself to
        // TopEnd.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // 处理头像
            AsyncImage(
                model = avatarRequest.value,
                contentDescription = null,
                imageLoader = CoilImageLoader.imageLoader,
                modifier = Modifier
                    .size(48.dp)
                    .padding(1.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.FillWidth,
                filterQuality = FilterQuality.Low
            )

            // Shown only when `online` is exactly 1 and the global flag is on. Both circles are
            // centred on the 4dp canvas: the white one, 6dp across, spills past it, leaving a 1dp
            // white ring around a 4dp green dot.
            if (online == 1 && ImConstants.showOnlineStatus) Canvas(
                modifier = Modifier
                    .size(4.dp)
                    .align(Alignment.TopEnd)
            ) {
                drawCircle(
                    color = Color.White,
                    radius = 3.dp.toPx()
                )
                drawCircle(
                    color = Color.Green,
                    radius = 2.dp.toPx()
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        // `weight(1f)` gives this column whatever width the avatar, spacer and trailing time/badge
        // leave over.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Only the name is weighted, so status, secrets and tags keep their natural widths
                // and the name takes the rest of the line.
                Names(Modifier.weight(1f), toName)

                UserStatus(userStatusTitleStr.value)

                ConversationSecrets(item, context)

                ConversationTags(item)

            }




            // 中间的消息
            MessagePreviews(item, lastMessage, readStatus.value, context)
        }


        // 时间和未读消息数量提示
        ConversationTimeAndBadge(item, unreadCount, notDisturb, context)

    }


    // 获取置顶状态，如果isTop等于1则显示顶部图标
    if (isTop != null && isTop == 1) {
        // Drawn only when `isTop` is 1, as an 8dp icon constrained to the parent's top-end, so it
        // sits over the row's top-right corner.
        androidx.compose.foundation.Image(
            painter = rememberAsyncImagePainter(model = R.drawable.make_top_right_top),
            modifier = with(scope) {
                Modifier
                    .size(8.dp)
                    .constrainAs(topImage) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
            },
            contentDescription = null
        )
    }
    // Notifies the caller only when this pass produced a different helpers hash than the one it
    // started with.
    if (scope.helpersHashCode != helpersHashCode) {
        onHelpersChanged()
    }
}
