/*
 * Lays out the main screen around an Android view that hosts fragments. In landscape it puts a
 * side bar next to that view; in portrait it overlays an animated bottom bar. BottomBarContent
 * keeps the State objects and click callbacks it is built with. Each call with the scaffold's
 * padding reads the status bar height, starts bottomBarEffect, and picks the layout from the
 * current orientation. Both layouts send single tab clicks to translation and double clicks to
 * refreshFragment.
 */
package cn.jalroren.axchat.activity

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import cn.jalroren.axchat.activity.MainActivityKt.ScreenOrientation
import cn.jalroren.axchat.data.NavItem
import cn.jalroren.axchat.ui.components.LandBar
import cn.jalroren.axchat.ui.components.UiState
import cn.jalroren.axchat.utils.CoilImageLoader
import cn.jalroren.axchat.utils.FragmentLoader
import cn.jalroren.axchat.utils.px2dp
import cn.jalroren.axchat.viewmodel.MainViewModel
import cn.jalroren.axchat.viewmodel.NavState
import com.blankj.utilcode.util.BarUtils
import torrirex.md_theme_light_surface

/**
 * Fields that change are held as State rather than plain values, so every recomposition reads the
 * current keyboard, orientation, nav and badge state.
 */
class BottomBarContent(
    private val clazzUtil: FragmentLoader,
    private val mainActivity: MainActivityKt,
    private val keyBoardState: State<UiState>,
    private val screenType: State<ScreenOrientation>,
    private val translation: (Int, NavItem) -> Unit,
    private val refreshFragment: (Int, NavItem) -> Unit,
    private val currentIndex: Int,
    private val bottomItem: State<NavState>,
    private val bottomBadge: State<MainViewModel.BottomBarBadgeState>
) {
    /**
     * The operator lets an instance be called like a composable function; paddingValues supplies
     * the bottom and end insets used below.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // BarUtils reports the status bar height in pixels, and px2dp converts it before it is
        // turned into Dp.
        val statusBarSize = px2dp(BarUtils.getStatusBarHeight())
        val statusBarDpSize = statusBarSize.dp
        // The bottom inset from the scaffold is the resting bottom padding of the portrait layout.
        val initPadding = paddingValues.calculateBottomPadding()
        // Full screen pages get no top inset for the status bar
        val top = if (clazzUtil.getCurrentFragment()?.currentNavItem?.isFullScreen == true) 0.dp
        else px2dp(BarUtils.getStatusBarHeight()).dp
        // Keying on both values restarts the effect only when the status bar height or the bottom
        // inset changes, not on every recomposition.
        LaunchedEffect(statusBarDpSize, initPadding) {
            bottomBarEffect(mainActivity, statusBarDpSize, initPadding)
        }
        // With initPadding 48.dp, opening the keyboard animates the bottom padding from 48.dp to
        // 0.dp over 500 ms. The inner column's imePadding then provides the room.
        val bottomPaddingState = animateDpAsState(
            if (keyBoardState.value == UiState.Open) 0.dp else initPadding, animationSpec = tween(500), label = ""
        )
        // Any orientation other than the two handled renders nothing.
        when (screenType.value) {
            // Only the end inset is applied and the bottom padding is zero, so the side bar runs
            // the full remaining height.
            ScreenOrientation.LandScape -> Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        top = top,
                        start = 0.dp,
                        end = paddingValues.calculateEndPadding(LayoutDirection.Ltr),
                        bottom = 0.dp
                    )
                    .imePadding(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // landBarItemClick is a no-op here, so only clicks and double clicks on tabs have
                // an effect.
                LandBar(
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentWidth(),
                    bottomItem.value,
                    bottomBadge.value,
                    null,
                    imageLoader = CoilImageLoader.imageLoader,
                    clickTabEt = translation,
                    doubleClickTab = refreshFragment,
                    landBarItemClick = { },
                    currentIndex = currentIndex
                )
                VerticalDivider(thickness = 0.2f.dp)
                // weight(1f) gives the fragment host all the width left after the bar and the
                // divider.
                AndroidView(
                    factory = landBarFactory(mainActivity),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(md_theme_light_surface)
                )
            }

            // The bottom padding follows the animated value, so the whole box shrinks or grows
            // with the keyboard.
            ScreenOrientation.Portrait -> Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = top, bottom = bottomPaddingState.value),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .imePadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // weight(1f) lets the fragment host take whatever height the spacer surface
                    // below leaves free.
                    AndroidView(
                        factory = portraitFactory(mainActivity),
                        modifier = Modifier.weight(1f)
                    )
                    // An empty 52.dp surface holds space under the fragment host, so the bar
                    // overlaid at the bottom of the box does not cover its content.
                    if (mainActivity.showBottomBar) {
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(52.dp),
                            color = MaterialTheme.colorScheme.surface,
                            content = {}
                        )
                    }
                }
                // The bar slides in over 300 ms, but its exit uses a zero-length tween, so hiding
                // takes effect at once.
                AnimatedVisibility(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    visible = mainActivity.showBottomBar,
                    enter = slideInVertically(tween(300), initialOffsetY = bottomBarSlideInOffset),
                    exit = slideOutHorizontally(
                        tween(0),
                        targetOffsetX = bottomBarSlideOutOffset
                    )
                ) {
                    // The States are passed through unread, so the bar observes their changes
                    // itself.
                    bottomBarContent(
                        translation,
                        refreshFragment,
                        currentIndex,
                        bottomItem,
                        bottomBadge
                    )
                }
            }

            else -> {}
        }
    }
}
