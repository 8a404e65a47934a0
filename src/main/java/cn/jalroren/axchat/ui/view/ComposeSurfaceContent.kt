/*
 * Draws a full-size Surface, inset by the given padding, and places the Box content from
 * ComposeBoxContent inside it. The view, tool list state and badge State pass through unchanged.
 */
package cn.jalroren.axchat.ui.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import cn.jalroren.axchat.viewmodel.MapLoadState
import cn.jalroren.axchat.viewmodel.ToolListState

/**
 * The badge arrives as a State, not a plain value, so it is read only inside ComposeBoxContent.
 */
internal class ComposeSurfaceContent(
    private val paddingValues: PaddingValues,
    private val view: MoreToolComposeView,
    private val moreToolState: ToolListState,
    private val moreToolBadgeState: State<MapLoadState>,
) {
    @Composable
    fun Content() {
        // A fresh ComposeBoxContent is built each time this lambda recomposes. It keeps nothing of
        // its own, so only the State it is handed carries changes.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            content = {
                ComposeBoxContent(
                    view = view,
                    moreToolState = moreToolState,
                    moreToolBadgeState = moreToolBadgeState
                ).Content()
            }
        )
    }
}
