/*
 * Builds one header item of a user profile list: a transparent top card, a white card showing the
 * user's status, the avatar, a name row and an optional friend button, all placed in one
 * ConstraintLayout. Every value is fixed at construction, and the composable invoke only lays them
 * out. The avatar, name and friend button are positioned against the white card (ref2) and the
 * avatar (ref3) through constraint objects. The current user sees an extra icon button beside
 * their own name, and other users may get a friend button.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.viewmodel.UserInfoViewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import torrirex.primaryColor

/**
 * Every field is read only inside invoke, so a new instance is needed to show different data.
 */
class UserInfoScreenItem(
    private val imageRequest: ImageRequest,
    private val bgColor: Color,
    private val isDisableAddFriend: Boolean,
    private val userId: String,
    private val userStatusIcon: String,
    private val userStatusTitle: String,
    private val name: String,
    private val activity: UserInfoActivityKt,
    private val context: Context,
    private val friendState: UserInfoViewModel.FriendState,
) {

    /**
     * As an operator, the item renders by calling the instance like a function with the list's
     * item scope.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Sets the minimum height of the whole item to 80dp.
        val modifier1 = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .heightIn(min = 80.dp)

        ConstraintLayout(modifier = modifier1) {
            // The refs are destructured by position, so the constraints below depend on this
            // order: ref1 is the top card, ref2 the white card, ref3 the avatar, ref4 the name row
            // and ref5 the friend button.
            val (ref1, ref2, ref3, ref4, ref5, ref6) = createRefs()
            // The top card is pinned to the parent's top with a minimum height of 120dp.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 120.dp)
                    .constrainAs(ref1) { top.linkTo(parent.top) },
                colors = CardDefaults.cardColors(containerColor = Color.Transparent),
                content = ComposableSingletonsUserInfoActivityKtKt.lambda4
            )
            val modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 80.dp)
                .constrainAs(ref2, BottomParentEdgesConstraints)
            // The white status card is the anchor that the avatar, name and friend button
            // constraints are built from.
            Card(
                modifier = modifier,
                colors = CardDefaults.cardColors(containerColor = Color.White),
                content = { UserStatusContent(
                    userStatusIcon,
                    userStatusTitle
                ) }
            )

            // Coil loads the request asynchronously and returns a painter, so the Image redraws
            // once the bitmap arrives.
            val avatarImage = rememberAsyncImagePainter(imageRequest)
            val modifier2 = Modifier
                .padding(top = 10.dp)
                .size(96.dp)
                .clip(RoundedCornerShape(16.dp))
                .border(2.dp, bgColor, RoundedCornerShape(16.dp))

            // A null contentDescription makes accessibility services treat the avatar as
            // decorative.
            Image(
                painter = avatarImage,
                contentDescription = null,
                modifier = modifier2.constrainAs(ref3, remember(ref2) { WhiteBackConstraints(ref2) })
            )


            // The name row's constraints are keyed on both refs, so the object is rebuilt only
            // when a ref changes.
            val modifier3 = Modifier.constrainAs(ref4, remember(ref2, ref3) { NameConstraints(ref2, ref3) })
            Row(
                modifier = modifier3,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = name, fontSize = 18.sp, fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The icon button appears only when this profile belongs to the signed-in user,
                // whose id is kept in UserConstants.USER_INFO.
                if (userId == UserConstants.USER_INFO.id) {
                    IconButton(
                        onClick = ToPersonalAction(activity, context),
                        modifier = Modifier.size(12.dp),
                        content = ComposableSingletonsUserInfoActivityKtKt.lambda5
                    )
                }
            }
            // The friend button needs three conditions: friend features enabled globally, not
            // disabled for this screen, and a user other than oneself.
            if (ImConstants.enableFriend && !isDisableAddFriend && userId != UserConstants.USER_INFO.id) {
                val modifier5 = Modifier.constrainAs(ref5, remember(ref2) { WhiteBackConstraint(ref2) })
                // The tinted background uses the primary color at 20% alpha, and zero elevation in
                // both states keeps the button flat when pressed.
                TextButton(
                    onClick = FriendAction(friendState, activity, userId),
                    modifier = modifier5,
                    colors = ButtonDefaults.buttonColors(backgroundColor = primaryColor.copy(0.2f)),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp
                    ),
                    shape = RoundedCornerShape(8.dp),
                    content = { with(FriendButtonText(friendState)) { invoke() } }
                )
            }
        }
    }
}
