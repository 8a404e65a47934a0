/*
 * Material 3 top app bar for the friend-applies screen, with the constraint-layout row in its
 * title slot. The status bar height from BarUtils is passed through px2dp and wrapped as dp for
 * the top window inset, which pushes the bar's content below the status bar.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.utils.px2dp
import com.blankj.utilcode.util.BarUtils

class FriendsApplyTopBar(private val activity: FriendsApplyActivity) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        TopAppBar(
            title = { FriendsApplyTopBarContent(activity)() },
            // Top inset equals the status bar height
            windowInsets = WindowInsets(top = px2dp(BarUtils.getStatusBarHeight()).dp)
        )
    }
}
