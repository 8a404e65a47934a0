/*
 * Draws one lazy-list row for a user, with the name and department beside the avatar. A
 * ConstraintLayout at least 120dp high holds a transparent card pinned to the top and a white card
 * pinned to the bottom, with the avatar, name and department placed over them. The avatar address
 * comes from the user's avatar field or AvatarUtils, gets a v= timestamp parameter, and becomes an
 * image request for the async painter. The avatar is clickable, and the white card hosts
 * UserStatusContent.
 */
package cn.jalroren.axchat.ui.user

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.utils.CoilImageLoader.toImageRequest
import coil.compose.rememberAsyncImagePainter
import torrirex.AvatarUtils

/**
 * The name and department text come from the caller, not from userInfo, and bgColor only colors
 * the avatar border.
 */
@Composable
fun LazyItemScope.UserInfoLazyItem(
    userInfo: UserInfo,
    name: String,
    bgColor: Color,
    departmentName: String,
    userStatusIcon: String,
    fragment: MyFragment,
    userStatusTitle: String
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .heightIn(min = 120.dp)
    ) {
        // Every child links to one of these refs in constrainAs, and later constraints such as the
        // name's refer to the avatar and white card by ref.
        val (cardRef, whiteBackRef, avatarRef, userNameRef, departmentRef) = createRefs()

        // 头像 URL，末尾追加时间戳参数
        val url = if (userInfo.avatar.startsWith("http")) {
            userInfo.avatar
        } else {
            // For an avatar not starting with "http", getAvatar is tried with null and the id
            // first, and with the stored avatar only if that returns null.
            AvatarUtils.getAvatar(null, userInfo.id)
                ?: AvatarUtils.getAvatar(userInfo.avatar, userInfo.id)
        }

        // The separator depends on whether the avatar already has a query: "a.png?s=1" gives
        // "a.png?s=1&v=<millis>", while "a.png" gives "a.png?v=<millis>".
        val param = if (userInfo.avatar?.contains("?") == true) "&v=${System.currentTimeMillis()}" else "?v=${System.currentTimeMillis()}"
        val avatarUrl = "$url$param"

        val avatarRequest = avatarUrl.toImageRequest(name)

        // 透明背景卡片
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 120.dp)
                .constrainAs(cardRef) {
                    // In a 120dp row, the 80dp white card pinned to the bottom starts near 40dp,
                    // while the avatar spans 10dp to 106dp and overlaps both cards.
                    top.linkTo(parent.top)
                },
            colors = CardDefaults.cardColors(containerColor = Color.Transparent)
        ) {
            emptyCardContent()
        }

        // 白色背景卡片
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 80.dp)
                .constrainAs(whiteBackRef) {
                    bottom.linkTo(parent.bottom)
                },
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            // with(...) { invoke() } just calls the UserStatusContent object.
            with(UserStatusContent(
                userStatusIcon = userStatusIcon,
                fragment = fragment,
                userStatusTitle = userStatusTitle
            )) { invoke() }
        }

        // 头像
        Image(
            painter = rememberAsyncImagePainter(
                model = avatarRequest,
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 10.dp)
                .size(96.dp)
                .clip(RoundedCornerShape(16.dp))
                .border(2.dp, bgColor, RoundedCornerShape(16.dp))
                .constrainAs(avatarRef) {
                    top.linkTo(parent.top)
                    // The avatar shares the white card's start edge.
                    start.linkTo(whiteBackRef.start)
                }
                .clickable { OpenUserInfoAction(fragment, userInfo)() }
        )

        // 用户名
        Text(
            text = name,
            modifier = Modifier.constrainAs(userNameRef) {
                // The name sits 12dp below the white card's top and 12dp right of the avatar,
                // inside the white area.
                top.linkTo(whiteBackRef.top, margin = 12.dp)
                start.linkTo(avatarRef.end, margin = 12.dp)
            },
            fontSize = 20.sp,
            fontWeight = FontWeight.ExtraBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // 部门信息
        Text(
            text = departmentName,
            modifier = Modifier.constrainAs(departmentRef) {
                // The department text sits directly under the name, left-aligned with it.
                top.linkTo(userNameRef.bottom)
                start.linkTo(userNameRef.start)
            },
            fontSize = 12.sp
        )
    }
}
