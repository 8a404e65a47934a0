/*
 * Builds the friends screen's top app bar as a composable function object. Invoking it lays out a
 * back button and a title inside a full-width ConstraintLayout. The back button ends the held
 * activity through finish. The bar's top window inset comes from the status bar height, converted
 * from pixels with px2dp, so the bar's content starts below the status bar.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import cn.jalroren.axchat.R
import cn.jalroren.axchat.utils.px2dp
import com.blankj.utilcode.util.BarUtils

/**
 * 朋友顶部导航
 */
@OptIn(ExperimentalMaterial3Api::class)
class FriendsTopBar(private var activity: FriendsActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TopAppBar(title = {
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                val (backButton, titleText) = createRefs()
                IconButton(onClick = {
                    activity.finish()
                }, modifier = Modifier.size(30.dp).constrainAs(backButton) {
                    // The back button is pinned to the start edge, and linking both top and bottom
                    // to the parent centers it vertically.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }) {
                    // The icon's own name serves as its content description.
                    Icon(imageVector = Icons.Rounded.ArrowBack, Icons.Rounded.ArrowBack.name, tint = Color.Black)
                }
                Text(
                    text = stringResource(R.string.my_friends),
                    modifier = Modifier.constrainAs(titleText) {
                        // Linking start and end, and top and bottom, to the parent centers the
                        // title in both directions. It is not placed relative to the back button.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                    fontSize = 18.sp,
                    color = Color.Black,
                )
            }
        }, windowInsets = WindowInsets(top = px2dp(BarUtils.getStatusBarHeight()).dp)
        )
    }
}
