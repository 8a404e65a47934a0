/*
 * Lays out the more-tool screen in a full-size Box aligned to the top start. It hands the screen
 * the tool list state, the current badge load value and a hide action tied to the same view.
 */
package cn.jalroren.axchat.ui.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cn.jalroren.axchat.viewmodel.MapLoadState
import cn.jalroren.axchat.viewmodel.ToolListState

internal class ComposeBoxContent(
    private val view: MoreToolComposeView,
    private val moreToolState: ToolListState,
    private val moreToolBadgeState: State<MapLoadState>,
) {
    @Composable
    fun Content() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The badge State is read here, inside composition, so any change to its value
            // recomposes this screen.
            view.MoreToolScreen(
                moreToolState,
                moreToolBadgeState.value,
                HideComposeViewAction(view)
            )
        }
    }
}
