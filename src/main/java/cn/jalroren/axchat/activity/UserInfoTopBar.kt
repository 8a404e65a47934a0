/*
 * Builds the user-info screen's top app bar from two observed states. A back button is always
 * drawn. The avatar and name appear only when the bar state is OnWhite and the user info has
 * loaded successfully. Because both State values are read during composition, the bar recomposes
 * whenever either state changes, showing or hiding the avatar and name.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.utils.CoilImageLoader
import cn.jalroren.axchat.utils.px2dp
import cn.jalroren.axchat.viewmodel.UserInfoViewModel.TopBarState
import cn.jalroren.axchat.viewmodel.UserInfoViewModel.UserInfoState
import coil.compose.rememberAsyncImagePainter
import com.blankj.utilcode.util.BarUtils
import torrirex.AvatarUtils

/**
 * The activity supplies finish() for the back button and userId for the avatar fallback. The two
 * State holders are only read here.
 */
internal class UserInfoTopBar(
        private val topBarColor: Color,
        private val activity: UserInfoActivityKt,
        private val buttonTint: Color,
        private val topBarState: State<TopBarState?>,
        private val userInfoState: State<UserInfoState?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The top padding is the status bar height from BarUtils, passed through px2dp and applied
        // as dp. Elevation 0 keeps the bar flat against the content below.
        TopAppBar(
                title = {
                    Row(
                            modifier = Modifier
                                    .fillMaxSize()
                                    .heightIn(min = 80.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                    ) {

                        Row(
                                modifier = Modifier.fillMaxSize(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Back closes the activity directly. The 24 dp size bounds the
                            // button's touch area as well as the icon.
                            IconButton(onClick = { activity.finish() }, modifier = Modifier.size(24.dp)) {
                                Icon(
                                        Icons.Filled.ArrowBackIos,
                                        contentDescription = null,
                                        tint = buttonTint,
                                )
                            }

                            Spacer(modifier = Modifier.width(20.dp))

                            when {
                                // Both conditions must hold. For example, OnWhite while the info
                                // is still loading, or any other bar state with OnSuccess, falls
                                // to the empty branch, and only the back arrow shows.
                                topBarState.value is TopBarState.OnWhite && userInfoState.value is UserInfoState.OnSuccess -> {

                                    // The cast matches the state just checked by the when
                                    // condition. obj itself may be null, hence the safe call
                                    // below.
                                    val userInfo = (userInfoState.value as UserInfoState.OnSuccess).obj

                                    // Nothing more is shown until the user's name is known
                                    val name: String = userInfo?.getString("name") ?: return@TopAppBar

                                    // A null avatar is allowed. The painter then falls back to
                                    // AvatarUtils.getAvatar with a null first argument and the
                                    // activity's userId.
                                    val avatar: String? = userInfo.getString("avatar")

                                    // The image is loaded asynchronously through the shared
                                    // CoilImageLoader and clipped to a circle, because a 50 dp
                                    // corner radius exceeds half of the 40 dp size.
                                    Image(
                                            painter = rememberAsyncImagePainter(
                                                    avatar ?: AvatarUtils.getAvatar(
                                                            null,
                                                            activity.userId
                                                    ),
                                                    imageLoader = CoilImageLoader.imageLoader
                                            ),
                                            contentDescription = null,
                                            modifier = Modifier
                                                    .size(40.dp)
                                                    .clip(RoundedCornerShape(50.dp))
                                    )

                                    Spacer(modifier = Modifier.width(20.dp))

                                    // No colour is passed, so the name uses the bar's default
                                    // content colour rather than buttonTint.
                                    Text(text = name, fontSize = 14.sp)
                                }

                                else -> {}
                            }
                        }
                    }
                },
                modifier = Modifier.absolutePadding(
                        top = px2dp(BarUtils.getStatusBarHeight()).dp
                ),
                backgroundColor = topBarColor,
                elevation = 0.dp
        )
    }
}
