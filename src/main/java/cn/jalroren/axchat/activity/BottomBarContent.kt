/*
 * Draws the bottom navigation bar as a callable composable. The constructor takes the parent box
 * scope, the click callbacks, the selected index and the observed nav and badge state. invoke
 * reads the current state values and passes them to PortBar, along with the shared Coil image
 * loader.
 */
package cn.jalroren.axchat.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cn.jalroren.axchat.data.NavItem
import cn.jalroren.axchat.ui.components.PortBar
import cn.jalroren.axchat.utils.CoilImageLoader
import cn.jalroren.axchat.viewmodel.MainViewModel
import cn.jalroren.axchat.viewmodel.NavState
import torrirex.md_theme_light_surface

internal class BottomBarContent(
    private val boxScope: BoxScope,
    private val translation: (Int, NavItem) -> Unit,
    private val refreshFragment: (Int, NavItem) -> Unit,
    private val currentIndex: Int,
    private val bottomItem: State<NavState>,
    private val bottomBadge: State<MainViewModel.BottomBarBadgeState>
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Reading both .value properties here subscribes this composable to them, so a nav or
        // badge change recomposes the bar.
        PortBar(
            with(boxScope) {
                // align is only available in BoxScope, so the modifier is built inside
                // with(boxScope) to pin the bar to the bottom center.
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            }
                .background(md_theme_light_surface),
            bottomItem.value,
            bottomBadge.value,
            null,
            CoilImageLoader.imageLoader,
            translation,
            refreshFragment,
            { _: NavItem -> },
            currentIndex
        )
    }
}
