/*
 * Builds the friends-apply screen as a Material3 Scaffold that pairs the top bar with a content
 * lambda receiving the Scaffold's inner padding.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import cn.jalroren.axchat.viewmodel.FriendsApplyViewModel

internal class FriendsApplyScaffoldContent(private val activity: FriendsApplyActivity, private val context: Context, private val appliesDelegate: State< FriendsApplyViewModel.FriendsApplyState>) : @Composable () -> Unit {
    @Composable()
    public override fun invoke(): Unit {
        // Here it is the Scaffold's PaddingValues, which the content wrapper turns into top and
        // bottom padding.
        return Scaffold(
            topBar = { FriendsApplyTopBar(activity)() },
            content = { FriendsApplyContentPadding(activity, context, appliesDelegate)(it) }
        )
    }


}
